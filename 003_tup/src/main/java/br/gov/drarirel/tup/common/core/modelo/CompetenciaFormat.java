/*
 * Adapts Competencia to java.text.Format through a SimpleDateFormat built from the caller's
 * pattern. The Brazilian Portuguese locale makes any month names in that pattern come out in
 * Portuguese.
 */
package br.gov.drarirel.tup.common.core.modelo;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

public class CompetenciaFormat extends Format {

	private static final long serialVersionUID = 3673025670765028061L;
	private static final Locale LOCALE_PTBR = new Locale("pt", "BR");
	private SimpleDateFormat dateFormat;

	public CompetenciaFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern, CompetenciaFormat.LOCALE_PTBR);
	}

	@Override
	public StringBuffer format(Object c, StringBuffer toAppendTo,
			FieldPosition pos) {
		
		Competencia competencia = (Competencia) c;
		
		// Rounding to the month leaves a first-of-month midnight date unchanged. A non-Competencia
		// argument fails on the cast above.
		Date roundDate = DateUtils.round(competencia.toDate(), Calendar.MONTH);
		return dateFormat.format(roundDate, toAppendTo, pos);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {

		// A failed parse yields null and records the error in pos. A successful parse is wrapped,
		// which drops the day and time.
		Date date = (Date) dateFormat.parseObject(source, pos);
		if (date == null)
			return null;
		return new Competencia(date);
	}
	
	
}
