/*
 * Resolves error and label keys into texts of the message bundle /mensagens.properties (the one
 * MessageHelper reads), formatting the parameters with java.text.MessageFormat. An unknown key is
 * returned as its own text.
 */
package br.gov.drarirel.commons.exceptions.handler;

import br.gov.drarirel.commons.util.MessageHelper;

public class ErrorHelper {

	public static String getMessage(String key, Object... params) {
		return MessageHelper.getMessage(key, params);
	}
}
