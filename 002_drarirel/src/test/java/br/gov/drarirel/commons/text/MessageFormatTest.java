/*
 * A mapped formatter in a pattern reaches its own argument, after a standard style and out of
 * index order alike.
 */
package br.gov.drarirel.commons.text;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.junit.Test;

public class MessageFormatTest {

	@Test
	public void formatadorMapeadoDepoisDeUmEstiloPadraoEForaDeOrdem() {
		Properties mapeador = new Properties();
		mapeador.setProperty("data", "java.text.SimpleDateFormat");
		MessageFormat.setMapeador(mapeador);
		try {
			Date dia = new GregorianCalendar(2026, Calendar.DECEMBER, 20).getTime();
			assertEquals("2 pedidos em 20.12.2026", MessageFormat.format("{0,number,integer} pedidos em {1,data,dd.MM.yyyy}", 2, dia));
			assertEquals("20.12.2026: 2", MessageFormat.format("{1,data,dd.MM.yyyy}: {0}", 2, dia));
		} finally {
			MessageFormat.setMapeador(null);
		}
	}
}
