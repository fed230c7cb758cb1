/*
 * Converts between Competencia and an integer of the form year*100+month, with the month counted
 * from 1. The meses table links that month number to Calendar's zero-based month, in both
 * directions.
 */
package br.gov.drarirel.tup.common.core.dal;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.util.Calendar;
import java.util.Date;

public class Competencia2Int {

	/**
	 * Entry i holds the Calendar month for month number i, for i from 1 to 12. Entry 0 is not a
	 * valid month.
	 */
	private static int meses[] = {-2604, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

	public static Competencia numero2competencia(int dataNumerica) {
		int ano = dataNumerica / 100;
		// For example, 197904 gives ano 1979 and mes meses[4] = 3, which is April in Calendar. A
		// remainder above 12 throws ArrayIndexOutOfBoundsException.
		int mes = meses[dataNumerica % 100];
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, ano);
		// The day is set to 1 before the month. If the current date were the 31st, setting April
		// first would roll over into May.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, mes); // alinhado com o padrao do Java, cujos meses comecam com zero

		Date algumaDataNaCompetencia = cal.getTime();
		Competencia competencia = new Competencia(algumaDataNaCompetencia);
		return competencia;
	}

	public static int competencia2numero(Competencia competencia) {
		if (competencia == null) {
			throw new NullPointerException("Impossível determinar valor numérico duma competência nula");
		}
		Date data = competencia.toDate();

		Calendar cal = Calendar.getInstance();
		cal.setTime(data);

		int ano = cal.get(Calendar.YEAR);
		int mes = getMesFromNumero(cal.get(Calendar.MONTH)); // os meses do Java comecam com zero

		// For example, year 1979 with Calendar month 3 gives 100*1979 + 4 = 197904.
		int dataNumerica = 100 * ano + mes;
		return dataNumerica;
	}

	/**
	 * Linear search for the index whose entry equals the Calendar month, e.g. 3 gives 4. A value
	 * that is not found returns 13.
	 */
	private static int getMesFromNumero(int mesJava) {
		int indice = 1;
		while (indice <= 12 && meses[indice] != mesJava) {
			indice++;
		}
		return indice;
	}
}
