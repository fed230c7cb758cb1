/*
 * Formatter factory that gives a JFormattedTextField a new RegexFormatter, built from the pattern
 * passed at construction, on each request.
 */
package br.gov.drarirel.commons.desktop.swing.util.formater;

import javax.swing.JFormattedTextField;

public class RegexpFormatterFactory extends JFormattedTextField.AbstractFormatterFactory {

    private String format;

    public RegexpFormatterFactory(String s) {
        format = s;
    }

    @Override
    public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField tf) {
        return new RegexFormatter(format);
    }

}
