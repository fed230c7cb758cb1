/*
 * Business exception for conditioned rules, carrying an error code, message parameters and
 * optionally a cause. rollback = true makes the EJB container roll back the transaction when it is
 * thrown.
 */
package br.gov.drarirel.tup.regracondicionada.negocio;

import br.gov.drarirel.commons.exceptions.AppException;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class RegraCondicionadaException extends AppException {

    public RegraCondicionadaException(String codigoErro, Object... parametros) {
        super(codigoErro, parametros);
    }

    public RegraCondicionadaException(Exception causa, String codigoErro, Object... parametros) {
        super(causa, codigoErro, parametros);
    }

}
