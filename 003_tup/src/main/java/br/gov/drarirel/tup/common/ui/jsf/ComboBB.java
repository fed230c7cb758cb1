package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.general.event.EventManager;

import java.util.LinkedList;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * BB base para suporte a combobox.
 */
public abstract class ComboBB<X>
{

    /* atributos */
    private List<SelectItem> selectItens;

    /* métodos abstracts */
    /**
     * @return Retorna a coleção de elementos do combo.
     */
    protected abstract Iterable<? extends X> getElements();


    /**
     * @return a label associada ao valor informado
     */
    protected abstract String getLabel(X element);


    /* código */
    /**
     * <p>
     * Monto a collection de SelectedItens com os elementos existentes.
     * </p>
     * 
     * @return Returns the SelectedItens.
     */
    public List<SelectItem> getSelectItens()
    {
        if (selectItens == null)
        {
            selectItens = buildSelectItens();
        }
        return selectItens;
    }


    /**
     * Monto a collection de SelectedItens com os elementos existentes.
     * 
     * @return Lista de SelectItens.
     */
    protected List<SelectItem> buildSelectItens()
    {
        List<SelectItem> selectItems = new LinkedList<SelectItem>();

        Iterable<? extends X> elements = getElements();

        for (X element : elements)
        {
            String label = getLabel(element);
            SelectItem s = new SelectItem(element, label);
            selectItems.add(s);
        }
        return selectItems;
    }


    /**
     * Limpo o flag para ser determinto novamente a lista dos SelectItens
     */
    public void reset()
    {
        selectItens = null;
    }


    /**
     * Método para o reset ser acionado através de um evento
     * 
     * @param resetEventId
     */
    public void setResetEventId(String resetEventId)
    {
        EventManager.registerEvent(resetEventId);
        EventManager.addEventListener(resetEventId, this, "reset", true);
    }

}
