/*
 * Converts between request strings and compatibility objects for JSF components. It first asks the
 * procedimentoCompativel backing bean for a special compatibility by integer id, and falls back to
 * the compatibilidade backing bean when that yields nothing. Turning an object back into a string
 * always goes to the compatibilidade bean.
 */
package br.gov.drarirel.tup.procedimentocompativel.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.compatibilidade.ui.jsf.CompatibilidadeBB;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class CompatibilidadeExtendidaConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		// A null or non-numeric value skips the special lookup and goes straight to the
		// fallback.
		Object compatibilidade = null;
		if (value != null) {
			ProcedimentoCompativelBB bb = JSFUtils.getBackingBean("procedimentoCompativel");
			try {
				compatibilidade = bb.getCompatibilidadeEspecial(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				// not an integer id; the fallback below handles it
			}
		}
		if (compatibilidade == null) {
			CompatibilidadeBB bb = JSFUtils.getBackingBean("compatibilidade");
			compatibilidade = bb.getAsObject(context, component, value);
		}

		return compatibilidade;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {			
			CompatibilidadeBB bb = JSFUtils.getBackingBean("compatibilidade");
			return bb.getAsString(context, component, value);	
	}


}
