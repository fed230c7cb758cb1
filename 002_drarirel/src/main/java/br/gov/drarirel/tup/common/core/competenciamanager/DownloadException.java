/*
 * Application exception for a failed or impossible competencia download, carrying an error code,
 * the competencia as the only message argument, and optionally the cause.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

public class DownloadException extends AppException {

    private static final long serialVersionUID = 790426L;

    public DownloadException( Exception e, String errorCode, Competencia c ) {
        super(e, errorCode, new Object[]{c});
    }

    public DownloadException( String errorCode, Competencia c ) {
        super(errorCode, new Object[]{c});
    }
}
