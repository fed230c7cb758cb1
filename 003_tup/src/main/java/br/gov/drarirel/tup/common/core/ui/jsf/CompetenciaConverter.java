/*
 * JSF converter between text and Competencia: getAsObject parses through Competencia.fromString
 * and returns null for null or empty input, and getAsString uses the value's toString. The main
 * method prints what SimpleDateFormat("MM/yyyy") yields for a few sample strings.
 */
package br.gov.drarirel.tup.common.core.ui.jsf;

import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputText;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class CompetenciaConverter implements Converter {

	public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		
		Competencia competencia = null;
		if (value != null && value.length() != 0) {
			competencia = Competencia.fromString(value);
			// This key is thrown when parsing gives null, unless the component is an HtmlInputText
			// with a non-empty title; then it is replaced by a formatted message naming that title
			// and the mm/yyyy pattern.
			String errorMessage = "erro.converter.competencia";
			if (competencia == null) {
				if (component instanceof HtmlInputText) {
					String title = ((HtmlInputText) component).getTitle();
					if((title != null) && (title.length() !=0)){
						errorMessage = MessageHelper.getMessage("erro.converter.formato", title, "mm/yyyy");
					}
				}
				throw new ConverterException(errorMessage);
			}
		}
		return competencia;
	}

	public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {
		return (value == null ? null : ((Competencia) value).toString());
	}

	public static void main(String[] args) {
		SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");

		print(format, "");
		print(format, "01/2008");
		print(format, "aaaa");
		print(format, "01/01/2007");
		print(format, "2");
	}

	/**
	 * Parse errors are printed instead of thrown, so every sample gets a line.
	 */
	private static void print(SimpleDateFormat format, String value) {
		System.out.print(value + ": ");
		try {
			System.out.println(format.parseObject(value));
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
	}
}
