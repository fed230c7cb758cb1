/*
 * Backing bean that keeps one currently selected object and a set of added objects, and mirrors
 * that set into an ArrayDataModel for a data table. Every change to the set rewraps the model with
 * a new array taken from it, because the array does not follow later changes to the set.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;

import java.util.Collection;
import java.util.HashSet;

import javax.faces.event.ActionEvent;
import javax.faces.model.ArrayDataModel;
import javax.faces.model.DataModel;

import org.apache.log4j.Logger;

public class AbaSimplesProcedimentoBB {

    private static final Logger      log = Logger.getLogger(AbaSimplesProcedimentoBB.class);
    private Object             elementoSelecionado;
    /**
     * HashSet ignores duplicates by equals and hashCode and keeps no insertion order, so table
     * rows may come out in any order.
     */
    private Collection<Object> elementosAdicionados;
    private ArrayDataModel           dataModel;

    public AbaSimplesProcedimentoBB() {
        JSFUtils.addBackingBean(this);
        // Shares its reset logic with zerar so a new bean starts empty.
        zerar();
    }

    public void zerar() {
        this.elementoSelecionado = null;
        // New instances, so collections handed out earlier are not affected by the reset.
        this.elementosAdicionados = new HashSet<Object>();
        this.dataModel = new ArrayDataModel();
    }

    public Object getElementoSelecionado() {
        return elementoSelecionado;
    }

    public Collection<Object> getElementosAdicionados() {
        return elementosAdicionados;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public void adicionarElemento () {
        Object elementoSelecionado = getElementoSelecionado();
        // A null selection is ignored rather than added to the set.
        if (elementoSelecionado != null) {
            adicionarElementoSelecionado(elementoSelecionado);
        }
    }


    public void setElementosAdicionados(Collection<? extends Object> elementosAdicionados) {
        // Replaces the whole content; addAll throws NullPointerException if the argument is null.
        this.elementosAdicionados.clear();
        this.elementosAdicionados.addAll(elementosAdicionados);
        dataModel.setWrappedData(this.elementosAdicionados.toArray());
    }

    private void adicionarElementoSelecionado(Object elementoSelecionado) {
        elementosAdicionados.add(elementoSelecionado);
        // Rewrapping is needed here, because the model's array would otherwise miss the new
        // element.
        dataModel.setWrappedData(elementosAdicionados.toArray());
    }

    public void removerElemento(ActionEvent e) {
        // The element is taken from the table row that fired the event.
        Object elemento = JSFUtils.getDatatableSelected(e);
        if (log.isInfoEnabled()) {
            log.info(new StringBuilder("Removendo da lista de selecionados o elemento: ").append(elemento).toString());
        }
        // Removing an object that is not in the set changes nothing, but the model is rewrapped
        // anyway.
        elementosAdicionados.remove(elemento);
        dataModel.setWrappedData(elementosAdicionados.toArray());
    }

    public void setElementoSelecionado(Object elementoSelecionado) {
        this.elementoSelecionado = elementoSelecionado;
    }

}
