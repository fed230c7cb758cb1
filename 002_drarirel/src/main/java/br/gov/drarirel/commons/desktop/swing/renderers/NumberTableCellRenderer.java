/*
 * Turns Number cell values into text with a fixed NumberFormat before the default label rendering
 * takes over. Null cells show as empty text, and any value of another type throws
 * IllegalArgumentException.
 */
package br.gov.drarirel.commons.desktop.swing.renderers;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderes para tratar valores numéricos.
 */
public class NumberTableCellRenderer extends DefaultTableCellRenderer {

	private NumberFormat format;

	public NumberTableCellRenderer() {
		// Uses the default locale's general-purpose number format.
		this.format = NumberFormat.getInstance();
	}

	public NumberTableCellRenderer(String formato) {
		// For example, "#,##0.00" renders 1234.5 as 1,234.50, using the grouping and decimal
		// symbols of the default locale.
		this(new DecimalFormat(formato));
	}

	public NumberTableCellRenderer(NumberFormat format) {
		if (format == null) {
			throw new IllegalArgumentException(
					"NumeroTableCellRenderer precisa dum formato nao nulo");
		}
		this.format = format;
	}

	@Override
	protected void setValue(Object value) {
		if (value != null && !(value instanceof Number)) {
			throw new IllegalArgumentException(
					"NumeroTableCellRenderer precisa receber um numero");
		}
		Number numero = (Number) value;
		String numeroFormatado = numero == null ? "" : format.format(numero);
		super.setValue(numeroFormatado);
	}
}
