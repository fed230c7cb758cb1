/*
 * Raised with a message code and parameters when an object is missing, as Dao lookups and removals
 * declare.
 */
package br.gov.drarirel.commons.exceptions;

public class ObjectNotFoundException extends AppException {

	public ObjectNotFoundException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

	public ObjectNotFoundException(Exception excecao, String codigo, Object... parametros) {
		super(excecao, codigo, parametros);
	}
}
