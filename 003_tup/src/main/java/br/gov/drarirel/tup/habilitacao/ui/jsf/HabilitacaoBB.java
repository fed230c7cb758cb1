/*
 * JSF backing bean for Habilitacao that also serves as the habilitacao picker for
 * GrupoHabilitacaoBB. Its picker's left list holds every habilitacao and its right list the
 * selected ones. getHabilitacoesSelecionadas reads the right list and setHabilitacoesSelecionadas
 * writes it. A filtered search copies the edited habilitacao's code, name and area into the filter
 * when an area is set. Removal is refused while any group still contains the habilitacao.
 */
package br.gov.drarirel.tup.habilitacao.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.MultiSelectNavigable;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroGrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.model.SelectItem;

public class HabilitacaoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Habilitacao, Integer> {

    /**
     * Static, so every bean returns this one instance from getVazio, and a change to it shows in
     * all of them.
     */
    private static final Habilitacao HABILITACAO_VAZIA = new Habilitacao();
    private MultiSelectNavigable multiSelectNavigable = new MultiSelectNavigable();
    private boolean exibeDataTableFiltrado;

    public HabilitacaoBB() {
        super(Habilitacao.class, FiltroHabilitacao.class);
        multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
    }

    public Habilitacao getHabilitacao() {
        if (this.object == null) {
            this.object = new Habilitacao();
        }
        return this.object;
    }
    
    @Override
    protected Integer parseKey(final String strkey) {
        int key = Integer.valueOf(strkey);
        return (key != 0) ? key : null;
    }
    
    @Override
    protected String getDescription(final Habilitacao habilitacao) {
        // The label is the area code followed directly by the habilitacao code, with no separator,
        // then " - " and the name. Area 2, code "01" and name "X" give "201 - X". A habilitacao
        // without an area throws NullPointerException here.
        StringBuilder descricao = new StringBuilder(String.valueOf(habilitacao.getAreaHabilitacao().getCodigo())); 
        descricao.append(habilitacao.getCodigo());
        descricao.append(" - ").append(habilitacao.getNome());
        return descricao.toString();
    }

    public List<Habilitacao> getHabilitacoesSelecionadas() {
        List<Habilitacao> habilitacoes = new ArrayList<>();
        List<SelectItem> list = getMultiSelectNavigable().getSelectItensRight();
        Habilitacao habilitacao = null;
        for (SelectItem selectItem : list) {
            // Right-side values are cast to String and converted back to habilitacoes through
            // getAsObject, which is how GrupoHabilitacaoBB collects the picks before saving.
            habilitacao = (Habilitacao) this.getAsObject(null, null, (String) selectItem.getValue());
            habilitacoes.add(habilitacao);
        }
        return habilitacoes;
    }

    public void setHabilitacoesSelecionadas(final Collection<Habilitacao> list) {
        List<SelectItem> selectItens = new ArrayList<>();
        for (Habilitacao habilitacao : list) {
            // The item values here are the Habilitacao objects themselves, labelled through
            // getDescription, so each one needs an area.
            selectItens.add(new SelectItem(habilitacao, getDescription(habilitacao)));
        }
        getMultiSelectNavigable().setSelectItensInRightSide(selectItens);
    }

    public void clearBackingBean() {
        // Unlike GrupoHabilitacaoBB, this keeps the same picker and refills only the left side, so
        // the right-side selection survives.
        this.filtro = null;
        multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
    }

    public MultiSelectNavigable getMultiSelectNavigable() {
        return multiSelectNavigable;
    }

    public Habilitacao getVazio() {
        return HABILITACAO_VAZIA;
    }

    @Override
    public String consultarPorFiltro() {
        // Fields are copied into the filter only when an area is chosen. Otherwise the filter
        // keeps its current values. The cast matches the FiltroHabilitacao class given to the
        // superclass.
        if (getHabilitacao().getAreaHabilitacao() != null) {
            FiltroHabilitacao filtroHabilitacao = (FiltroHabilitacao) getFiltro();
            filtroHabilitacao.setCodigo(getHabilitacao().getCodigo());
            filtroHabilitacao.setNome(getHabilitacao().getNome());
            filtroHabilitacao.setAreaHabilitacao(getHabilitacao().getAreaHabilitacao());
        }
        // Set before searching and never reset here, so the results table stays visible afterward.
        this.exibeDataTableFiltrado = true;
        return super.consultarPorFiltro();
    }

    public boolean getExibeDataTableFiltrado() {
        return exibeDataTableFiltrado;
    }

    @Override
    protected boolean podeRemover(final Habilitacao habilitacao) throws AbortProcessingException {
        FiltroGrupoHabilitacao filtro = new FiltroGrupoHabilitacao();
        filtro.setHabilitacao(habilitacao);
        try {
            // exists is true when some group contains this habilitacao. In that case the error
            // message key is queued and false is returned, which blocks removal.
            boolean podeRemover = !getObjectPersistenceManager().exists(filtro);
            if (!podeRemover) {
                addMessage(FacesMessage.SEVERITY_ERROR, "erro.habilitacao.remover.grupoHabilitacao");
            }
            return podeRemover;
        } catch (PersistenceManagerException e) {
            // The failure is reported through JSFUtils and rethrown as AbortProcessingException,
            // which ends processing of the event.
            JSFUtils.tratarExcecao(e);
            throw new AbortProcessingException(e);
        }
    }

}
