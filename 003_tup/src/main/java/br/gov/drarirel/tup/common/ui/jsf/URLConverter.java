/*
 * JSF converter between text fields and java.net.URL. Blank input (null, empty or whitespace only)
 * becomes null, and anything else must parse as a URL.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.util.MessageHelper;

import java.net.MalformedURLException;
import java.net.URL;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.commons.lang3.StringUtils;

public class URLConverter implements Converter {

    /**
     * Built once at class initialization, so the message text is resolved a single time and shared
     * by all conversions.
     */
    private static final FacesMessage CONVERTER_ERROR_FACES_MESSAGE = new FacesMessage(
	    FacesMessage.SEVERITY_ERROR, MessageHelper
		    .getMessage("erro.converter.url"), "");
    
    public Object getAsObject(FacesContext context, UIComponent component,
	    String value) throws ConverterException {

	try {
	    return StringUtils.isBlank(value) ? null : new URL(value);
	} catch (MalformedURLException e) {
	    // For example, "abc" has no protocol, so the URL constructor rejects it and the user sees
	    // the shared error message.
	    throw new ConverterException(CONVERTER_ERROR_FACES_MESSAGE, e);
	}
    }

    public String getAsString(FacesContext context, UIComponent component,
	    Object value) throws ConverterException {
	return value == null ? null : value.toString();
    }

}
