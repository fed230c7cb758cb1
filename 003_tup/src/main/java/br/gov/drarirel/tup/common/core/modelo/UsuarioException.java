/*
 * Application exception built from a message key, passing no format arguments.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.commons.exceptions.AppException;

@SuppressWarnings("serial")
public class UsuarioException extends AppException {

	public UsuarioException(String mensagem) {
		super(mensagem, new Object[0]);
	}
}
