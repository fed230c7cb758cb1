/*
 * Label showing a number as currency, in a given locale's currency format or the default locale's.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.util;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyLabel extends NumberLabel {
	public CurrencyLabel(Locale locale) {
		super(NumberFormat.getCurrencyInstance(locale));
	}

	public CurrencyLabel() {
		super(NumberFormat.getCurrencyInstance());
	}
}
