/*
 * Checked exception thrown by Report.createReport when a filled report has no pages. The
 * no-argument form takes its message from the erro.report.is.empty key, which is read once when
 * the class loads.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import br.gov.drarirel.commons.util.MessageHelper;

public class EmptyReportException extends Exception {
	private static final long serialVersionUID = 1L;

	private static final String exception_message = MessageHelper.getMessage("erro.report.is.empty");
	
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
