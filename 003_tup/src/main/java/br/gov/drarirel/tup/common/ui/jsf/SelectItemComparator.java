/*
 * Orders select items by label through String.compareTo, using one shared instance, so a null
 * label throws NullPointerException.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import java.util.Comparator;

import javax.faces.model.SelectItem;

public class SelectItemComparator implements Comparator<SelectItem> {
	public static SelectItemComparator instance = new SelectItemComparator();

	private SelectItemComparator() {
	}

	@Override
	public int compare(SelectItem selectItem1, SelectItem selectItem2) {
		return selectItem1.getLabel().compareTo(selectItem2.getLabel());
	}
}
