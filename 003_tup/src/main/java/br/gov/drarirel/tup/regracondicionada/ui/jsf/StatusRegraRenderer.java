/*
 * An output-only JSF converter that turns a value into display text by handing it to the shared
 * RegraCondicionadaStatusFormat instance; converting text back is refused.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionadaStatusFormat;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class StatusRegraRenderer implements Converter {

	/*
	 * (non-Javadoc)
	 * @see javax.faces.convert.Converter#getAsObject(javax.faces.context.FacesContext, javax.faces.component.UIComponent, java.lang.String)
	 */
	public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		// Any attempt to parse submitted text, for example when bound to an input component, fails
		// with UnsupportedOperationException naming the concrete class.
		throw new UnsupportedOperationException(getClass().getName() + " pode ser usado apenas para output");
	}

	/*
	 * (non-Javadoc)
	 * @see javax.faces.convert.Converter#getAsString(javax.faces.context.FacesContext, javax.faces.component.UIComponent, java.lang.Object)
	 */
	public String getAsString(FacesContext context, UIComponent component, Object regra) throws ConverterException {
		// The object is passed to the formatter unchanged, so the formatter decides how null or
		// unexpected types are rendered.
		return RegraCondicionadaStatusFormat.getInstance().format(regra);
	}

}
