/*
 * A business rule failure carrying a message code and parameters. rollback=true makes the
 * container roll back the current transaction when this exception leaves an EJB method.
 */
package br.gov.drarirel.tup.classificacaocbo.negocio;

import br.gov.drarirel.commons.exceptions.AppException;

import javax.ejb.ApplicationException;

@ApplicationException(rollback=true)
public class ExigenciaCboException extends AppException {

	public ExigenciaCboException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}
	
	public ExigenciaCboException(Exception excecao, String codigoErro, Object... parametros) {
		super(excecao, codigoErro, parametros);
	}

}
