package br.gov.drarirel.tup.common.util;

import org.apache.commons.lang.StringEscapeUtils;

public class TupStringUtils {
	public static String convertHtmlToString(String texto) {
		if (texto != null && texto.length() > 0) {
			texto = texto.replaceAll("<.*?>", " ")// Pega tag html
					.replaceAll("\\s+", " ").trim();

			texto = ! "".equals(texto) ? StringEscapeUtils.unescapeHtml(texto) : "";
		}
		return texto;
	}

}
