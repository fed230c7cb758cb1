/*
 * JSF converter between the constants of one enum and their toString codes.
 */
package br.gov.drarirel.commons.web.jsf.util;

import br.gov.drarirel.commons.io.GeneralEnumConversor;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

public abstract class EnumConverter<E extends Enum<E>> implements Converter {

	/**
	 * The conversor is built once from the constants given to the constructor and serves both
	 * directions.
	 */
	private final GeneralEnumConversor<E> conversor;

	protected EnumConverter(E[] values) {
		conversor = new GeneralEnumConversor<E>(values);
	}

	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		// Whitespace around the submitted text is trimmed before the lookup; a null value gives
		// null without a lookup.
		return value == null ? null : conversor.getEnum(value.trim());
	}

	@SuppressWarnings("unchecked")
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		// A null value becomes "". Any other value is cast unchecked to this converter's enum type
		// before its code is looked up.
		return value == null ? "" : conversor.getValue((Enum<E>) value);
	}
}
