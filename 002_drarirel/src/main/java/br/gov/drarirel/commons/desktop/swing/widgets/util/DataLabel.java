/*
 * Label showing a Date through a DateFormat: one given directly, a SimpleDateFormat pattern, the
 * default date format, or a locale's medium date style.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataLabel extends FormatLabel<Date> {
	public DataLabel(DateFormat format) {
		super(format);
	}

	public DataLabel(String format) {
		this(new SimpleDateFormat(format));
	}

	public DataLabel() {
		this(DateFormat.getDateInstance());
	}

	public DataLabel(Locale locale) {
		this(DateFormat.getDateInstance(DateFormat.MEDIUM, locale));
	}

	public void setDate(Date date) {
		setValor(date);
	}
}
