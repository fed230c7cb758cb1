/*
 * Label showing a Number through a NumberFormat or a DecimalFormat pattern such as "#,##0.00".
 */
package br.gov.drarirel.commons.desktop.swing.widgets.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberLabel extends FormatLabel<Number> {
	public NumberLabel(NumberFormat format) {
		super(format);
	}

	public NumberLabel(String format) {
		this(new DecimalFormat(format));
	}
}
