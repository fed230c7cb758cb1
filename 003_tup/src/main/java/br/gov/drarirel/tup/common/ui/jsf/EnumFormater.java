package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.util.MessageHelper;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Formata um enum para exibição nos formulários em JSF.<br>
 * <b>Uso: </b> 
 * <code> &lt;h:commandLink value="#{row.tipoRegistro}" actionListener="#{row.openForGui}" > 
 * 		   &lt;f:converter converterId="EnumFormater"/> 
 *		   &lt;/h:commandLink> </code> 
 * <br> obs.: nunca use esta converter para input, apenas para output. O método getAsObject não suporta esta operação.
 */
public class EnumFormater implements Converter {

    /**
     * Este método não é implementado, pois não é usado
     * para esta converter
     * 
     * @see javax.faces.convert.Converter#getAsObject(javax.faces.context.FacesContext, 
     * 						javax.faces.component.UIComponent, java.lang.String)
     */
    public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		throw new UnsupportedOperationException("EnumFormater deve ser usado apenas para output (nunca input).");
	}

    public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {
		//Formata o valor a ser exibido
    	String formatedValue;
		if(value == null)
			formatedValue = null;
		else
		{
			if(!(value instanceof Enum<?>))
				throw new UnsupportedOperationException("EnumFormater deve ser usado apenas para enums.");
			
			Enum<?> e = (Enum<?>)value;
			formatedValue = MessageHelper.getEnumDescription(e);
		}
		return formatedValue;
	}
}
