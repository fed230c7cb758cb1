/*
 * Business error of this module, carrying a message code and its parameters; because of the
 * annotation, the container rolls back the transaction when an EJB throws it.
 */
package br.gov.drarirel.tup.renasestuss.negocio;

import br.gov.drarirel.commons.exceptions.AppException;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class RenasesTussException
		extends
			AppException {

	public RenasesTussException(String codigo, Object... parametros) {
		super(codigo, parametros);
	}

	public RenasesTussException(Exception excecao, String codigoErro,
			Object... parametros) {
		super(excecao, codigoErro, parametros);
	}

}
