/*
 * An application exception raised for document types. It carries an error code and optional
 * parameters, and can wrap a cause; each constructor passes its arguments straight to
 * AppException.
 */
package br.gov.drarirel.tup.tipodocumento.modelo;

import br.gov.drarirel.commons.exceptions.AppException;

public class TipoDocumentoException extends AppException {

	private static final long serialVersionUID = 1L;

    public TipoDocumentoException(String codigoErro) {
        super(codigoErro);
    }

    public TipoDocumentoException(String codigo, Object... parametros) {
        super(codigo, parametros);
    }

    public TipoDocumentoException(Exception excecao, String codigoErro, Object... parametros) {
        super(excecao, codigoErro, parametros);
    }
}
