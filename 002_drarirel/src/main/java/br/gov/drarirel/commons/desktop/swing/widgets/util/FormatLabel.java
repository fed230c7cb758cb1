/*
 * Label that shows a value converted to text by a java.text.Format, or an empty text when the
 * value is null.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.util;

import java.text.Format;

import javax.swing.JLabel;

public class FormatLabel<X> extends JLabel {
	private Format format;

	public FormatLabel(Format format) {
		this.format = format;
	}

	public void setValor(X valor) {
		super.setText(valor == null ? "" : format.format(valor));
	}
}
