/*
 * List model for SimpleCombo: it meets ComboBoxModel through the selection methods of
 * SimpleListModel and turns on the null empty option for every load.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simplecombo;

import br.gov.drarirel.commons.desktop.swing.widgets.simplelist.SimpleListModel;

import javax.swing.ComboBoxModel;

public class SimpleComboModel<X> extends SimpleListModel<X> implements ComboBoxModel{


	public SimpleComboModel(Class<X> klass) {
		super(klass);
		super.setExibeOpcaoVazia(true);

	}

}
