/*
 * Checked failure of the persistence manager; the user sees its message key with its parameters.
 */
package br.gov.drarirel.commons.server.exception;

import br.gov.drarirel.commons.exceptions.AppException;

public class PersistenceManagerException extends AppException {

	public PersistenceManagerException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

	public PersistenceManagerException(Exception excecao, String codigo, Object... parametros) {
		super(excecao, codigo, parametros);
	}
}
