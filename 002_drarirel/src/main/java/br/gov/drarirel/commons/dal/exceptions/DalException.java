/*
 * Checked failure of the data access layer, carrying a message key and its parameters.
 */
package br.gov.drarirel.commons.dal.exceptions;

import br.gov.drarirel.commons.exceptions.AppException;

public class DalException extends AppException {

	public DalException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

	public DalException(Exception excecao, String codigo, Object... parametros) {
		super(excecao, codigo, parametros);
	}
}
