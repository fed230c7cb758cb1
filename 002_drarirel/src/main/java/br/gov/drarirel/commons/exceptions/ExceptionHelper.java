/*
 * Builds the short identifiers that tag every line of a printed exception trace.
 */
package br.gov.drarirel.commons.exceptions;

public class ExceptionHelper {

	/**
	 * Retorna o hashCode como uma cadeia de caracteres representando um
	 * numero na base 36.
	 */
	public static String gerarID(Throwable e) {
		// The int hash code in base 36, e.g. 35 gives "z"; a negative hash keeps its minus sign.
		return Long.toString(e.hashCode(), Character.MAX_RADIX);
	}

	/**
	 * Recebe um identificador de efeito colateral, que, se informado, prefixa
	 * o ID gerado separado por "|".
	 */
	public static String gerarID(Throwable t, String effectId) {
		String id = gerarID(t);
		if (effectId != null && !effectId.isEmpty())
			id = effectId + "|" + id;
		return id;
	}

}
