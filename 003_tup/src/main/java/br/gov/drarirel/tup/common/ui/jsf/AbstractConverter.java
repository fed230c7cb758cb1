package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Conversor genérico de keys para objetos.
 */
public abstract class AbstractConverter<X, Key> implements Converter
{
	/* atributos */
    private PersistenceManager<X, Key> pm;

    /**
     * Construtor.
     */
    public AbstractConverter()
    {
        pm = (PersistenceManager<X, Key>) LocatorFactory.getLocator().locate("service://persistenceManager");
    }

    /**
     * @see javax.faces.convert.Converter#getAsObject(javax.faces.context.FacesContext,
     *      javax.faces.component.UIComponent, java.lang.String)
     */
    public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException
    {
        X element = null;
        if ((value == null) || (value.length() == 0) || value.equals("0"))
        {
            return null;
        }
        Key chave = parseKey(value);
        if (chave == null)
        {
            return null;
        }
        Class<? extends X> klass = getKlass();
        try
        {
            element = pm.findByKey(chave, klass);
        }
        catch (ObjectNotFoundException e)
        {
            JSFUtils.addErrorMessage(new StringBuilder("erro.converter.").append(klass.getName()).toString(),
                    new Object[] { value });
            throw new ConverterException(e);
        }
        catch (PersistenceManagerException e)
        {
            throw new ConverterException(e);
        }

        return element;
    }

    public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException
    {
        Key chave = toKey((X) value);
        return chave == null ? "0" : String.valueOf(chave);
    }

    protected abstract Key toKey(X element);

    protected abstract Class<? extends X> getKlass();

    /**
     * Converte o valor recebido do front-end para o tipo da chave do objeto.
     * Esse método é executado depois que é detectado que o valor não é nulo ou
     * vazio, e deve recuperar a chave a partir do valor recebido através do uso
     * de um parse específico do tipo
     * 
     * @param value
     * @return a chave correspondente ao valor recebido
     */
    protected abstract Key parseKey(String value);

}
