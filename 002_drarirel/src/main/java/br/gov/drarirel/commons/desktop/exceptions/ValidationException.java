/*
 * Thrown when the data typed in an edit panel is invalid; the message is the resource key of the
 * text shown to the user.
 */
package br.gov.drarirel.commons.desktop.exceptions;

public class ValidationException extends Exception {

	public ValidationException(String msgKey) {
		super(msgKey);
	}
}
