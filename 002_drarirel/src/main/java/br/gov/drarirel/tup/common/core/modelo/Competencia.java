/*
 * Represents a month-and-year period (a "competência") as a Date fixed at midnight on day 1 in the
 * default time zone, plus its "MM/yyyy" text. Instances come from the constructor or fromString.
 * Equality and ordering use the normalized Date, and the hash uses the text; the two agree because
 * dates in the same month share one text. A static cache holds the current period together with
 * the instant at which it expires, and competenciaAtual() refreshes the cache lazily once that
 * instant has passed.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Trabalha apenas com a parte de mes e ano de uma data, e sempre considera o
 * dia 1 de cada mês para tudo. Imutável.
 */
public class Competencia implements Serializable, Comparable<Competencia> {

	private static final long serialVersionUID = 1L;

	/**
	 * Always midnight on day 1 of the month in the default time zone, so any two dates in the same
	 * month compare as equal.
	 */
	private final Date data;

	/**
	 * "MM/yyyy" text, used for toString, hashCode and getFormatoAnoMes.
	 */
	private final String str;

	static {
		// This runs before the two field declarations below. Those declarations must stay without
		// initializers, because an initializer would run later and overwrite the values set here.
		atualizaCompetenciaAtual();
	}

	private static Competencia competenciaAtual;
	
	/**
	 * Epoch millis of midnight on day 1 of the month after the cached one; once the clock passes
	 * it, competenciaAtual() recomputes.
	 */
	private static long meiaNoiteMesQueVem;

	public Competencia(Date data) {
		this.data = pegaData(data);
		this.str = pegaString(data);
	}

	public static Competencia fromString(String strData) {
		Competencia competencia;
		
		// Accepts "01"–"09", "10"–"12" or "1"–"9", then "/" and exactly four digits. For example,
		// "1/2008" and "09/2008" match, while "13/2008", "0/2008" and "010/2008" do not. Text that
		// does not match yields null rather than an exception.
		if(!Pattern.matches("^([0][1-9]|[1][0-2]|[1-9])/[0-9]{4}$",strData)) {
			competencia = null;
		}
		else {
			SimpleDateFormat f = new SimpleDateFormat("MM/yyyy");
			Date data;
			try {
				// After the regex has passed, parsing should not fail, so a ParseException is
				// wrapped as an unexpected error. The parsed date is at midnight on day 1.
				data = f.parse(strData);
			} catch (ParseException e) {
				throw new UnexpectedException(
						"erro no codigo de competencia", new Object[] { e });
			}
			competencia = new Competencia(data);
		}
		return competencia;
	}

	private String pegaString(Date data) {
		// retorna o formato: mes/ano (exemplo 02/1979) no fuso horario local

		SimpleDateFormat f = new SimpleDateFormat("MM/yyyy");

		return f.format(data);
	}

	private Date pegaData(Date data) {
		// retorna a data com o dia do mes fixado em 1, no fuso horario local

		Calendar calendar = Calendar.getInstance();

		calendar.setTime(data);

		int dia = 1;
		// Setting day 1 and zeroing every time field makes any date in a month map to the same
		// instant, which equals and compareTo rely on.
		calendar.set(Calendar.DAY_OF_MONTH, dia);

		int hor = 0;
		int min = 0;
		int sec = 0;
		int mil = 0;

		calendar.set(Calendar.HOUR_OF_DAY, hor);
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, sec);
		calendar.set(Calendar.MILLISECOND, mil);

		return calendar.getTime();
	}

	/**
	 * @return formato anomes (AAAAMM), útil para comparações por string.
	 */
	@Deprecated
	public String getFormatoAnoMes() {
		// Swaps "MM/yyyy" into "yyyyMM". For example, "02/1979" becomes "1979" + "02" = "197902",
		// which sorts correctly as a string.
		return this.str.substring(3) + this.str.substring(0, 2);
	}

	@Override
	public String toString() {
		return str;
	}

	@Override
	public int compareTo(Competencia c) {
		// A null argument fails here, so the null cases below are handled before this call.
		return this.data.compareTo(c.data);
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof Competencia
				&& this.compareTo((Competencia) obj) == 0;
	}

	public Date toDate() {
		return this.data;
	}

	public boolean beforeOrEquals(Competencia c) {
		// A null argument is treated as an open future bound, so before and beforeOrEquals return
		// true and after and afterOrEquals return false.
		if (c != null)
			return compareTo(c) <= 0;
		else
			return true;
	}

	public boolean before(Competencia c) {
		if (c != null)
			return compareTo(c) < 0;
		else
			return true;
	}

	public boolean afterOrEquals(Competencia c) {
		if (c != null)
			return compareTo(c) >= 0;
		else
			return false;
	}

	public boolean after(Competencia c) {
		if (c != null)
			return compareTo(c) > 0;
		else
			return false;
	}

	public Competencia decrease() {
		Calendar cal = Calendar.getInstance();

		cal.setTime(data);
		// Calendar rolls across years. Starting from day 1, 01/2008 becomes 01/12/2007, and the
		// constructor then normalizes the result again.
		cal.add(Calendar.MONTH, -1);

		return new Competencia(cal.getTime());
	}

	public Competencia increase() {
		Calendar cal = Calendar.getInstance();

		cal.setTime(data);
		cal.add(Calendar.MONTH, 1);

		return new Competencia(cal.getTime());
	}

	@Override
	public int hashCode() {
		return str.hashCode();
	}

	private static void atualizaCompetenciaAtual() {
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// Moves to the last day of the current month, then adds one day. For example, 15 March
		// goes to 31 March and then to 1 April at 00:00, which becomes the expiry of the cached
		// period.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		calendar.add(Calendar.DAY_OF_MONTH,1);
		meiaNoiteMesQueVem = calendar.getTimeInMillis();

		competenciaAtual = new Competencia(new Date());
	}
	
	/**
	 * Retorna a competência atual, recalculando-a quando a meia-noite do
	 * primeiro dia do mês seguinte já passou.
	 */
	public static synchronized Competencia competenciaAtual(){
		if(System.currentTimeMillis()>meiaNoiteMesQueVem){
			atualizaCompetenciaAtual();
		}
		return competenciaAtual;
	}
	
	/**
	 * Prints the cached current period, then reports for each sample string whether it matches the
	 * same regex that fromString uses.
	 */
	public static void main(String[] args) {
		System.out.println(competenciaAtual);
		testa("");
		testa("1");
		testa("12");
		testa("12/1/12");
		testa("12/12/12");
		testa("1/1");
		testa("1/12");
		testa("1/1200");
		testa("1/2003");
		testa("01/203");
		testa("01/2007");
		testa("/2006");
		testa("//");
		testa("/2008");
		testa("10/2008");
		testa("121/2008");
		testa("13/2008");
		testa("0/2008");
		testa("01/2008");		
		testa("09/2008");	
		testa("010/2008");
		testa("1/2008");		
	}
	private static void testa(String string) {
		System.out.println(string+": "+Pattern.matches("^([0][1-9]|[1][0-2]|[1-9])/[0-9]{4}$",string));
	}
}
