/*
 * Business-rule error for procedure operations that carries an error code and message parameters
 * up to AppException. The constructors without parameters pass an empty array, not null.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.commons.exceptions.AppException;

import javax.ejb.ApplicationException;

/**
 * When thrown from an EJB, this annotation marks the container transaction for rollback and
 * reaches the caller unwrapped.
 */
@ApplicationException(rollback = true)
public class ProcedimentoException extends AppException {

    private static final long serialVersionUID = 1L;

    public ProcedimentoException(Exception excecao, String codigoErro, Object[] parametros) {
        super(excecao, codigoErro, parametros);
    }

    public ProcedimentoException(String codigoErro, Object... parametros) {
        super(codigoErro, parametros);
    }

    public ProcedimentoException(Exception e, String codigoErro) {
        super(e, codigoErro, new Object[]{});
    }

    public ProcedimentoException(String codigoErro) {
        super(codigoErro, new Object[]{});
    }
}
