/*
 * Raised with a message code and parameters when an object already exists, as Dao.insert declares.
 */
package br.gov.drarirel.commons.exceptions;

public class ObjectExistsException extends AppException {

	public ObjectExistsException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

	public ObjectExistsException(Exception excecao, String codigo, Object... parametros) {
		super(excecao, codigo, parametros);
	}
}
