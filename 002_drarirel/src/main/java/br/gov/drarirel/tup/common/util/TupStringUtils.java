package br.gov.drarirel.tup.common.util;

import java.text.Normalizer;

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

	/** The text without accents (combining marks), as searched in nomePesquisa; null stays null. */
	public static String normalize(String texto) {
		return texto == null ? null : Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}
