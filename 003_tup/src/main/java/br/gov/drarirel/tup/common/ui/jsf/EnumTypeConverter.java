/*
 * Converts between enum constants and their names for JSF components. On input, the enum class
 * comes from the type of the component's "value" binding, and the submitted text is looked up as a
 * constant name. On output, a constant becomes its name(). Null or empty input gives null, and an
 * empty string is passed through on output.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class EnumTypeConverter implements Converter {

    @Override
    public Object getAsObject(FacesContext context,
                              UIComponent component, String value) throws ConverterException {
        Enum<?> enumElement;
        if(value != null && !value.isEmpty()) {
            // The component must have a "value" binding. Text that matches no constant makes
            // Enum.valueOf throw IllegalArgumentException.
            Class<? extends Enum> enumType = (Class<? extends Enum>) component.getValueBinding("value").getType(context);
            enumElement = Enum.valueOf(enumType, value);
        } else {
            enumElement = null;
        }
        return enumElement;
    }

    public String getAsString(FacesContext context,
                              UIComponent component, Object object) throws ConverterException {

        String result;
        if(object == null) {
            result = null;
        } else if(object instanceof String) {
            // The empty string is the only String accepted. Any other String throws
            // ClassCastException.
            if(!((String) object).isEmpty())throw new ClassCastException();
            result = "";
        }  else {
            Enum<?> type = (Enum<?>) object;
            result = type.name();
        }
        return result;
    }
}
