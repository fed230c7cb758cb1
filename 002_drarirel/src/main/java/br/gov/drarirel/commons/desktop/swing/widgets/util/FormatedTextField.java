/*
 * Text field that keeps a value parsed by a java.text.Format alongside its text. Parsing happens
 * only when focus is lost. Text that fails to parse, or that leaves characters unconsumed, paints
 * the field in the invalid colour and clears the value; regaining focus restores the valid colour.
 * setValor goes the other way, formatting the value into the text and marking it valid.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.util;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.Format;
import java.text.ParsePosition;

import javax.swing.JTextField;

public class FormatedTextField<X> extends JTextField {
	private X valor;
	private boolean valido;
	private Color corValido = Color.BLACK;
	private Color corInvalido = Color.RED;
	private Format format;
	private FocusListener currentFocusListener;

	public FormatedTextField() {
		super();
	}

	public FormatedTextField(final Format format) {
		super();
		this.valido = true;
		setFormat(format);
	}

	public void setFormat(final Format format) {
		this.format = format;
		// Removing the previous listener means only one parser stays attached when setFormat is
		// called again.
		if (currentFocusListener != null) {
			removeFocusListener(currentFocusListener);
		}
		currentFocusListener = new FocusListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void focusLost(final FocusEvent event) {
				final String texto = getText();
				final ParsePosition parsePosition = new ParsePosition(0);
				valor = (X) format.parseObject(texto, parsePosition);
				// Valid only if parsing consumed the whole text: with a number format, "12abc"
				// parses 12 but stops at index 2 of 5, so it is rejected.
				if (parsePosition.getErrorIndex() == -1
						&& parsePosition.getIndex() == texto.length()) {
					valido = true;
				} else {
					setForeground(corInvalido);
					valor = null;
					valido = false;
				}
			}

			@Override
			public void focusGained(final FocusEvent e) {
				setForeground(corValido);
			}
		};
		addFocusListener(currentFocusListener);
	}

	public boolean isValido() {
		return valido;
	}

	public X getValor() {
		return valor;
	}

	public void setValor(final X valor) {
		final String texto;
		if (format == null || valor == null) {
			texto = null;
		} else {
			texto = format.format(valor);
		}
		setText(texto);
		this.valor = valor;
		valido = true;
	}

	public Color getCorValido() {
		return corValido;
	}

	public void setCorValido(final Color corValido) {
		this.corValido = corValido;
	}

	public Color getCorInvalido() {
		return corInvalido;
	}

	public void setCorInvalido(final Color corInvalido) {
		this.corInvalido = corInvalido;
	}
}
