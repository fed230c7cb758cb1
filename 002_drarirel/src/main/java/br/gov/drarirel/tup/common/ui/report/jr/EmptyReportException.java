/*
 * Checked exception for a filled report that has no pages. The no-argument constructor uses a
 * message looked up through ErrorHelper.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import br.gov.drarirel.commons.exceptions.handler.ErrorHelper;

public class EmptyReportException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * Looked up once, when the class is initialised, so every no-argument instance shares that
	 * message.
	 */
	private static final String exception_message = ErrorHelper.getMessage("erro.report.is.empty");

	public EmptyReportException() {
		super(exception_message);
	}
	
	public EmptyReportException(String message) {
		super(message);
	}

	public EmptyReportException(Throwable cause) {
		super(cause);
	}

	public EmptyReportException(String message, Throwable cause) {
		super(message, cause);
	}

}
