/*
 * Checked report error that carries an error code and its parameters, optionally wrapping a cause;
 * both constructors only pass their arguments up to AppException unchanged.
 */
package br.gov.drarirel.commons.report;

import br.gov.drarirel.commons.exceptions.AppException;

/**
 * Excecao ocorrida ao manipular relatorios.
 */
public class ReportException extends AppException {

    /**
     * @see AppException#AppException(Exception, String, Object[])
     */
    public ReportException(Exception excecao, String codigoErro, Object... parametros) {
        super(excecao, codigoErro, parametros);
    }

    /**
     * @see AppException#AppException(String, Object[])
     */
    public ReportException(String codigo, Object... parametros) {
        super(codigo, parametros);
    }
}
