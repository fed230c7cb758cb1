/*
 * Turns Date cell values into text with a fixed DateFormat before the default label rendering
 * takes over. Null cells show as empty text, and any value of another type throws
 * IllegalArgumentException.
 */
package br.gov.drarirel.commons.desktop.swing.renderers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderers para formatar data.
 */
public class DataTableCellRenderer extends DefaultTableCellRenderer {

	private DateFormat format;

	public DataTableCellRenderer(String dateFormat) {
		// A pattern such as "dd/MM/yyyy" renders a date as day/month/year; an invalid pattern
		// makes SimpleDateFormat throw.
		this(new SimpleDateFormat(dateFormat));
	}

	public DataTableCellRenderer() {
		// Uses the default locale's default date style.
		this(DateFormat.getDateInstance());
	}
	
	public DataTableCellRenderer(DateFormat format) {
		if (format == null) {
			throw new IllegalArgumentException(
					"DataTableCellRenderer precisa dum formato nao nulo");
		}
		this.format = format;
	}

	@Override
	protected void setValue(Object value) {
		if (value != null && !(value instanceof Date)) {
			throw new IllegalArgumentException(
					"DataTableCellRenderer so' aceita valores do tipo data");
		}
		Date data = (Date) value;
		String dataFormatada = data == null ? "" : format.format(data);
		super.setValue(dataFormatada);
	}
}
