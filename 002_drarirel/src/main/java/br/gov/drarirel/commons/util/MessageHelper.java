/*
 * Resolves message keys to texts from a classpath properties file, loaded once at class
 * initialization, and falls back to the key itself when no text exists.
 */
package br.gov.drarirel.commons.util;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

public class MessageHelper {

	private static Properties mensagens;

	static {
		final InputStream stream = MessageHelper.class.getResourceAsStream("/mensagens.properties");
		if (stream!=null) {
			mensagens = new Properties();
			try {
				mensagens.load(stream);
			} catch (IOException e) {
			} finally {
				IOUtils.closeQuietly(stream);
			}
		}
	}

	public static String getMessage(final String id) {
		if (mensagens==null)
			return id;
		// Unknown keys return the key unchanged, so a missing entry shows the raw id.
		return mensagens.getProperty(id, id);
	}

	public static String getMessage(final String id, final Object... params) {
		return MessageFormat.format(getMessage(id), params);
	}

	public static String getEnumDescription(final Enum<?> e) {
		// The key is built from the enum's declaring class and constant name, for example
		// "message.pkg.Color.RED".
		final String enumKey = new StringBuilder("message.").append(e.getDeclaringClass().getName()).append(".").append(e.name()).toString();
		
		String enumDesc = getMessage(enumKey);
		if (enumDesc==null)
			enumDesc = enumKey;
		
		return enumDesc;
	}
}
