/*
 * Application exception for OrgaoOrigem errors that hands an error code, message parameters and an
 * optional cause to AppException.
 */
package br.gov.drarirel.tup.orgaoorigem.modelo;

import br.gov.drarirel.commons.exceptions.AppException;

public class OrgaoOrigemException extends AppException {

	private static final long serialVersionUID = 1L;

	public OrgaoOrigemException(String codigoErro) {
		// An empty array means the code carries no message parameters.
		super(codigoErro, new Object[] {} );
	}
	
	public OrgaoOrigemException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

	public OrgaoOrigemException(Exception excecao, String codigoErro,
			Object... parametros) {
		super(excecao, codigoErro, parametros);
	}

}
