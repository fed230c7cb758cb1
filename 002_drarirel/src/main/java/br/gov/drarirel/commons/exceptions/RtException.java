/*
 * Unchecked counterpart of AppException that holds a message, an optional cause and parameters,
 * and sends its printed traces through UtilException.
 */
package br.gov.drarirel.commons.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public class RtException extends RuntimeException implements DrarirelException,
		Serializable {
	private Object[] parametros;

	protected RtException(Throwable excecao, String message,
			Object... parametros) {
		super(message, excecao);
		this.parametros = parametros;
	}

	protected RtException(String codigo, Object... parametros) {
		// Null cause; codigo becomes the message, which UtilException prints as the message id.
		this(null, codigo, parametros);
	}

	public Object[] getParametros() {
		return parametros;
	}

	@Override
	public void printStackTrace(PrintStream s) {
		UtilException.printStackTrace(this, s);
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		UtilException.printStackTrace(this, s);
	}
}
