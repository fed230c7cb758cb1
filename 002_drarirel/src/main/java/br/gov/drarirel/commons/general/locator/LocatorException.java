/*
 * Unchecked locator failure carrying a message or code with {0}-style arguments, optionally
 * wrapping a cause.
 */
package br.gov.drarirel.commons.general.locator;

import br.gov.drarirel.commons.exceptions.RtException;

public class LocatorException extends RtException {
	private static final long serialVersionUID = 1L;

	public LocatorException(Throwable excecao, String message, Object ... parametros) {
		super(excecao, message, parametros);
	}

	public LocatorException(String codigo, Object ... parametros) {
		super(codigo, parametros);
	}

}
