/*
 * Application exception that carries a message code and its parameters. The annotation marks it so
 * the container transaction is rolled back when it is thrown.
 */
package br.gov.drarirel.tup.competencia;

import br.gov.drarirel.commons.exceptions.AppException;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class CompetenciaException extends AppException {

	public CompetenciaException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}
	
	/**
	 * Keeps the underlying exception as the cause, along with the error code.
	 */
	public CompetenciaException(Exception excecao, String codigoErro,
			Object... parametros) {
		super(excecao, codigoErro, parametros);
	}

}
