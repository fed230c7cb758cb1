/*
 * Formatter that only accepts text matching the whole regular expression.
 */
package br.gov.drarirel.commons.desktop.swing.util.formater;

import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;

public class RegexFormatter extends DefaultFormatter {

	private final Pattern pattern;

	public RegexFormatter(String regex) {
		pattern = Pattern.compile(regex);
		// DefaultFormatter starts in overwrite mode; insert mode keeps typed characters from
		// replacing existing ones.
		setOverwriteMode(false);
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		// matches() needs the whole text to match: with "\d{3}", "12a" throws ParseException at
		// offset 0.
		if (!pattern.matcher(text).matches()) {
			throw new ParseException(text, 0);
		}
		return super.stringToValue(text);
	}
}
