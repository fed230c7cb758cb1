/*
 * Carries a message code and its parameters for DocumentoPublicacao validation errors, optionally
 * wrapping a cause, by handing all of them to AppException.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.commons.exceptions.AppException;

public class DocumentoPublicacaoException extends AppException {

	private static final long serialVersionUID = 1L;

	public DocumentoPublicacaoException(String codigoErro) {
		// Passes an empty parameter array so the message code is used with no arguments.
		super(codigoErro, new Object[0]);
	}
	
	public DocumentoPublicacaoException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

	public DocumentoPublicacaoException(final Exception excecao, final String codigoErro, final Object... parametros) {
		super(excecao, codigoErro, parametros);
	}

}
