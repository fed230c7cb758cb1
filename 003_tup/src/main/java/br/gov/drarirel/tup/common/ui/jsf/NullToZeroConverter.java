/*
 * Converts numbers for JSF inputs by building a standard NumberConverter on every call. It uses
 * the Brazilian Portuguese locale with grouping, and blank input becomes 0 before parsing. Each
 * component can set its minimum and maximum fraction digits through attributes.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import java.util.Locale;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.convert.NumberConverter;

import org.apache.commons.lang3.StringUtils;

/**
 * Objetivo: Este conversor é análogo ao conversor numérico padrão javax.faces.Number mas
 * com a diferença que ele converte valores vazios para 0. Desta forma, não tem problema se o
 * usuário deixar um campo numérico em branco.
 *
 */
public class NullToZeroConverter implements Converter {

    /**
     * A fixed locale, so input and output follow pt-BR number format whatever the request locale
     * is.
     */
    private static final Locale PT_BR = new Locale("pt", "BR");

    @Override
    public Object getAsObject(FacesContext context, UIComponent component, String value) throws
            ConverterException {
        // isBlank covers null, empty and whitespace-only text. For example, "  " becomes "0" and
        // converts to zero instead of failing or yielding null.
        if(StringUtils.isBlank(value)) value = "0";
        NumberConverter converter = makeConverter(context, component);
        return converter.getAsObject(context, component, value);
    }

    public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {
        // Output has no special case. The value goes straight to the NumberConverter.
        return makeConverter(context, component).getAsString(context, component, value);
    }

    private NumberConverter makeConverter(FacesContext context, UIComponent component) {
        // A new converter is created on every call, so one component's fraction settings never
        // carry over to another.
        NumberConverter converter = (NumberConverter) context.getApplication().createConverter(NumberConverter.CONVERTER_ID);
        converter.setType("number");
        converter.setLocale(PT_BR);
        converter.setGroupingUsed(true);

        Map attributes = component.getAttributes();
        // The attribute must hold a String of digits. A non-numeric text makes parseInt throw
        // NumberFormatException, and an absent attribute keeps the converter's default.
        String strMinFractionDigits = (String) attributes.get("nullToZero_minFractionDigits");
        if(strMinFractionDigits != null) {
            int minFractionDigits = Integer.parseInt(strMinFractionDigits);
            converter.setMinFractionDigits(minFractionDigits);
        }

        String strMaxFractionDigits = (String) attributes.get("nullToZero_maxFractionDigits");
        if(strMaxFractionDigits != null) {
            int maxFractionDigits = Integer.parseInt(strMaxFractionDigits);
            converter.setMaxFractionDigits(maxFractionDigits);
        }

        return converter;
    }


}
