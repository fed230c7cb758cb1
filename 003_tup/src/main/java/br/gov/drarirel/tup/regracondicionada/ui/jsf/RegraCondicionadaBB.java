/*
 * Holds a working list of conditioned rules edited from a page. The form sets regraCondicionada,
 * adicionarRegraCondicionada appends it if it is not already present, and removerRegraCondicionada
 * drops the row whose button fired the event. clearBackingBean resets both the selection and the
 * list.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;

import java.util.ArrayList;
import java.util.Collection;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Backing bean que mantem uma lista de regras condicionadas.
 * 
 */
public class RegraCondicionadaBB {

    private static final Logger log = Logger.getLogger(RegraCondicionada.class);

    private RegraCondicionada regraCondicionada;
    /**
     * Starts empty; clearBackingBean empties this same collection in place rather than replacing
     * it.
     */
    private Collection<RegraCondicionada> regras = new ArrayList<RegraCondicionada>();

    /**
     * Adiciona uma regra condicionada a lista
     */
    public void adicionarRegraCondicionada() {
        if (log.isInfoEnabled())
            log.info(new StringBuilder("Adicionando regra condicionada ").append(regraCondicionada)
                    .append(" (sera adicionado caso ainda nao esteja na lista)").toString());
        // Duplicates are detected with contains, so rules that are equal are kept once; with the
        // default ArrayList a null selection is also accepted, once.
        if (!regras.contains(regraCondicionada)) {
            log.info("A regra condicionada foi realmente adicionada a lista");
            regras.add(regraCondicionada);
        }
    }

    /**
     * Remove uma regra condicionada da lista. Ela eh obtida a partir da datatable
     * no qual ha um botao de remocao
     * 
     * @param anEvent
     * @throws AbortProcessingException
     */
    public void removerRegraCondicionada(ActionEvent anEvent) throws AbortProcessingException {
        // The rule comes from the datatable row of the clicked button, not from regraCondicionada,
        // so removing a row leaves the current selection untouched.
        RegraCondicionada regraCondicionada = (RegraCondicionada) JSFUtils.getDatatableSelected(anEvent);
        if (log.isInfoEnabled())
            log.info(new StringBuilder("Removendo regra condicionada: ").append(regraCondicionada).toString());
        // Removes one matching element; if the rule is not in the list, nothing changes.
        regras.remove(regraCondicionada);
    }

    /**
     * Limpa esse backing bean
     */
    public void clearBackingBean() {
        this.regraCondicionada = null;
        // Because the list is cleared in place, anyone holding the collection from getRegras also
        // sees it empty.
        this.regras.clear();
    }

    /*
     * getters e setters
     */
    /**
     * @see #regraCondicionada
     */
    @SuppressWarnings("javadoc")
    public RegraCondicionada getRegraCondicionada() {
        return regraCondicionada;
    }

    /**
     * @see #regraCondicionada
     */
    @SuppressWarnings("javadoc")
    public void setRegraCondicionada(RegraCondicionada regraCondicionada) {
        this.regraCondicionada = regraCondicionada;
    }

    /**
     * @see #regras
     */
    @SuppressWarnings("javadoc")
    public Collection<RegraCondicionada> getRegras() {
        return regras;
    }

    /**
     * @see #regras
     */
    @SuppressWarnings("javadoc")
    public void setRegras(Collection<RegraCondicionada> regras) {
        this.regras = regras;
    }

}
