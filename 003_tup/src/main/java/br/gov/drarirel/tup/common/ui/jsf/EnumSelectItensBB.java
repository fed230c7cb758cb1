package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.commons.util.MessageHelper;

import java.util.Arrays;

/**
 * BB que injeta a enum informada em um SelectItem
 */
public class EnumSelectItensBB extends ComboBB<Enum<?>>
{

    /* enumClassName é setada como managed-property no faces-config.xml. */
    private Class<Enum<?>> enumClass;
    private String enumClassName;

    /**
     * Eu pego as constantes da enum e retorno como lista.
     * 
     * @see br.gov.drarirel.tup.common.ui.jsf.ComboBB#getElements()
     */
    protected Iterable<Enum<?>> getElements()
    {
        Class<Enum<?>> enumClass = getEnumClass();
        Enum<?> enumConstants[] = enumClass.getEnumConstants();
        return Arrays.asList(enumConstants);
    }

    /**
     * Eu converto o nome da classe enum em java.lang.Class
     * 
     * @return objecto java.lang.Class da classe enum.
     */
    private Class<Enum<?>> getEnumClass()
    {

        if (enumClass == null)
        {
            if (enumClassName == null)
                throw new UnexpectedException("E' preciso setar a managed-property 'enumClassName' no bb EnumSelectItensBB", new Object[0]);

            enumClass = Reflection.getClassFromClassName(enumClassName, Enum.class);
        }

        return enumClass;
    }

    protected String getLabel(Enum<?> element)
    {
        return MessageHelper.getEnumDescription(element);
    }

    /* getters e setters */

    public String getEnumClassName()
    {
        return enumClassName;
    }

    public void setEnumClassName(String enumClassName)
    {
        this.enumClassName = enumClassName;
    }

}
