/*
 * Application exception for import failures, passing a message code, its parameters and optionally
 * a cause to AppException.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.util;

import br.gov.drarirel.commons.exceptions.AppException;

public class ImportacaoException extends AppException {

	public ImportacaoException(String codigo, Object... params) {
		super(codigo,params);
	}
	
	public ImportacaoException(Exception causa, String codigo, Object... params) {
		super(causa, codigo, params);
	}
	
}
