/*
 * Application error for competencia operations, built from a message code with parameters and
 * optionally wrapping a cause.
 */
package br.gov.drarirel.tup.competencia;

import br.gov.drarirel.commons.exceptions.AppException;

public class CompetenciaException extends AppException {

	public CompetenciaException(final String codigo, final Object... parametros) {
		super(codigo, parametros);
	}

	public CompetenciaException(final Exception excecao, final String codigoErro, final Object... parametros) {
		super(excecao, codigoErro, parametros);
	}

}
