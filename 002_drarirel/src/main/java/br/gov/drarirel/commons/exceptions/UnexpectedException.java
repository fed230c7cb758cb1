/*
 * Public-constructor RtException for unforeseen failures, with or without a cause.
 */
package br.gov.drarirel.commons.exceptions;

public class UnexpectedException extends RtException {

	public UnexpectedException(Exception excecao, String message,
			Object... parametros) {
		super(excecao, message, parametros);
	}

	public UnexpectedException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

}
