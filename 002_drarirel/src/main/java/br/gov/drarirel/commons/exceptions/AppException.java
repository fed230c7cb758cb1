/*
 * Checked exception that carries an error code as its message, an optional cause and free
 * parameters, and prints its trace in UtilException's tagged format instead of the default one.
 */
package br.gov.drarirel.commons.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public class AppException extends Exception implements DrarirelException,
		Serializable {

	/**
	 * Stored as passed; a call with no varargs gives an empty array.
	 */
	private Object[] parametros;

	protected AppException(Exception excecao, String codigoErro,
			Object... parametros) {
		super(codigoErro, excecao);
		this.parametros = parametros;
	}

	protected AppException(String codigo, Object... parametros) {
		// Delegates with a null cause.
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
