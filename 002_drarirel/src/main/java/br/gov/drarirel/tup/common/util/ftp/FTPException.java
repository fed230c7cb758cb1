/*
 * Application exception for FTP failures that passes the cause, an error code and message
 * parameters to AppException.
 */
package br.gov.drarirel.tup.common.util.ftp;

import br.gov.drarirel.commons.exceptions.AppException;

public class FTPException extends AppException {

	private static final long serialVersionUID = 260479L;

	public FTPException(Exception causa, String errorCode, Object... params) {
		super(causa, errorCode, params);
	}
}
