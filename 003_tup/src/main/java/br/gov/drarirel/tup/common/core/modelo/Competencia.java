/*
 * Represents a calendar month, normalised to midnight on its first day, with ordering, month
 * arithmetic and MM/yyyy text. Equality and ordering both come from the normalised date, so any
 * day within one month gives equal objects. A static current month is computed at class load.
 * competenciaAtual() recomputes it lazily once the clock passes the start of the following month.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class Competencia implements Serializable, Comparable<Competencia> {

	private static final long serialVersionUID = 1L;
	/**
	 * Always the first day of the month at 00:00:00.000, so compareTo ignores the day and time of
	 * the source date.
	 */
	private final Date data;
	/**
	 * MM/yyyy text of the source date. It names the same month as data, because normalisation only
	 * changes day and time.
	 */
	private final String mesAno;
	private static Competencia competenciaAtual;
	/**
	 * Instant at which the cached current month stops being current; compared with the clock on
	 * every competenciaAtual() call.
	 */
	private static long meiaNoiteMesQueVem;

	static {
		atualizaCompetenciaAtual();
	}

	public Competencia(Date data) {
		this.data = pegaData(data);
		this.mesAno = pegaString(data);
	}
	
	/**
	 * Accepts a month of 01-09, 1-9 or 10-12, then a slash and a four-digit year. Anything else,
	 * such as month 00, month 13 or a two-digit year, returns null instead of throwing. A
	 * ParseException on input that passed the pattern is treated as unexpected.
	 */
	public static Competencia fromString(String strData){
		if(!Pattern.matches("^([0][1-9]|[1][0-2]|[1-9])/[0-9]{4}$", strData))
			return null;
		
		SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
		Date data;
		
		try {
			data = format.parse(strData);
		} 
		catch (ParseException e) {
			throw new UnexpectedException(
					"erro no codigo de competencia", e);
		}
		
		return new Competencia(data);
	}

	private String pegaString(Date data) {
		SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
		return format.format(data);
	}

	private Date pegaData(Date data) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Reorders the MM/yyyy text into yyyyMM by taking the year after the slash, then the two month
	 * characters.
	 */
	@Deprecated
	public String getFormatoAnoMes() {

		return new StringBuilder(mesAno.substring(3)).append(
				mesAno.substring(0, 2)).toString();
	}

	@Override
	public String toString() {

		return mesAno;
	}

	public int compareTo(Competencia c) {

		return data.compareTo(c.data);
	}

	/**
	 * Equal when the normalised dates compare equal. This agrees with hashCode, since equal dates
	 * always give the same MM/yyyy text.
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == null || !(obj instanceof Competencia)
				|| compareTo((Competencia) obj) != 0)
			return false;
		else
			return true;
	}

	public Date toDate() {

		return data;
	}

	/**
	 * A null argument acts as a month later than every other: before and beforeOrEquals return
	 * true, after and afterOrEquals return false.
	 */
	public boolean beforeOrEquals(Competencia c) {

		return c != null ? compareTo(c) <= 0 : true;
	}

	public boolean before(Competencia c) {

		return c != null ? compareTo(c) < 0 : true;
	}

	public boolean afterOrEquals(Competencia c) {

		return c != null ? compareTo(c) >= 0 : false;
	}

	public boolean after(Competencia c) {

		return c != null ? compareTo(c) > 0 : false;
	}

	/**
	 * Calendar rolls the year, so January gives December of the previous year; the constructor
	 * renormalises the result.
	 */
	public Competencia decrease() {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		calendar.add(Calendar.MONTH, -1);
		return new Competencia(calendar.getTime());
	}

	public Competencia increase() {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		calendar.add(Calendar.MONTH, 1);
		return new Competencia(calendar.getTime());
	}

	@Override
	public int hashCode() {
		return mesAno.hashCode();
	}

	// guarda a meia-noite do primeiro dia do proximo mes para saber quando recalcular
	private static void atualizaCompetenciaAtual() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
		calendar.add(Calendar.DATE, 1);
		meiaNoiteMesQueVem = calendar.getTimeInMillis();
		competenciaAtual = new Competencia(new Date());
	}

	/**
	 * Between month boundaries the cached instance is returned unchanged. The first call after the
	 * boundary recomputes both the month and the next boundary.
	 */
	public static synchronized Competencia competenciaAtual() {
		if (System.currentTimeMillis() > meiaNoiteMesQueVem)
			atualizaCompetenciaAtual();

		return competenciaAtual;
	}

}
