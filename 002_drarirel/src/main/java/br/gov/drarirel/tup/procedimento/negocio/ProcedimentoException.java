/*
 * Business exception for procedure rules that hands an error code, message parameters and an
 * optional cause to AppException.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.commons.exceptions.AppException;

public class ProcedimentoException extends AppException {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes a plain array rather than varargs, so callers must build the parameter array
	 * themselves.
	 */
	public ProcedimentoException(Exception excecao, String codigoErro,
			Object[] parametros) {
		super(excecao, codigoErro, parametros);
	}
	
	public ProcedimentoException(String codigoErro, Object... parametros) {
		super(codigoErro, parametros);
	}

	public ProcedimentoException(Exception e, String codigoErro) {
		super(e, codigoErro, new Object[]{});
	}

	public ProcedimentoException(String codigoErro) {
		super(codigoErro, new Object[]{});
	}
	
}
