/*
 * Output-only JSF converter that renders a Vigencia as a localized message; getAsObject always
 * throws, so it must not be bound to an input component.
 */
package br.gov.drarirel.tup.common.core.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.common.core.modelo.CompetenciaFormat;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class FormatadorVigencia implements Converter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.faces.convert.Converter#getAsObject(javax.faces.context.FacesContext
	 * , javax.faces.component.UIComponent, java.lang.String)
	 */
	public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		throw new UnexpectedException("FormatadorVigencia sÃ³ deve ser usado como output (nunca input).");
	}

	public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {
		String text;
		// A null value renders as null text.
		if (value == null) {
			text = null;
		} else {
			Vigencia v = (Vigencia) value;
			// Three cases: no extension gives the never-valid message, no end date gives
			// valid-since with the start month, and otherwise valid-during with start and end,
			// both formatted as MM/yyyy.
			if (!v.temExtensao()) {
				text = MessageHelper.getMessage("message.vigencia.nuncaValido");
			} else {
				CompetenciaFormat format = new CompetenciaFormat("MM/yyyy");
				String txtCompIni = format.format(v.getInicio());
				if (v.getFim() == null) {
					text = MessageHelper.getMessage("message.vigencia.validoDesde", txtCompIni);
				} else {
					String txtCompFim = format.format(v.getFim());
					text = MessageHelper.getMessage("message.vigencia.validoDurante", txtCompIni, txtCompFim);
				}
			}
		}

		return text;
	}

}
