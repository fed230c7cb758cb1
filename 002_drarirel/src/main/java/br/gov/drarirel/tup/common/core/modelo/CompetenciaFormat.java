/*
 * Adapts Competencia to java.text.Format using a date pattern supplied by the caller. Formatting
 * goes through the period's normalized Date, and parsing wraps the parsed Date in a new
 * Competencia, which resets it to day 1 of its month.
 */
package br.gov.drarirel.tup.common.core.modelo;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

public class CompetenciaFormat extends Format {

	private SimpleDateFormat dateFormat;

	public CompetenciaFormat(String pattern) {
		super();
		dateFormat = new SimpleDateFormat(pattern);
	}

	@Override
	public StringBuffer format(Object c, StringBuffer toAppendTo, FieldPosition pos) {
		// The date is already midnight on day 1, so rounding to the month leaves it in the same
		// month before it is formatted.
		Date roundDate = DateUtils.round(((Competencia)c).toDate(),Calendar.MONTH);
		return dateFormat.format(roundDate,toAppendTo,pos);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		// Parsing starts at pos and advances it. Whatever day the pattern yields is reset to day 1
		// by the constructor.
		Date date =  (Date) dateFormat.parseObject(source, pos);
		if (date == null) {
			return null;
		}
		return new Competencia(date);
	}
	
}
