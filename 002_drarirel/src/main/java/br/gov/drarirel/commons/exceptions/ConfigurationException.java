/*
 * Unchecked error for faulty configuration, passing message, cause and parameters straight to
 * RtException.
 */
package br.gov.drarirel.commons.exceptions;

public class ConfigurationException extends RtException {

	public ConfigurationException(String mensagem, Object... params) {
		super(null, mensagem, params);
	}

	public ConfigurationException(Exception causa, String message,
			Object... params) {
		super(causa, message, params);
	}

	public ConfigurationException(Exception causa, String message) {
		// A one-element array holding null means getParametros is never empty, so the trace prints
		// "[null]".
		super(causa, message, new Object[] { null });
	}

}
