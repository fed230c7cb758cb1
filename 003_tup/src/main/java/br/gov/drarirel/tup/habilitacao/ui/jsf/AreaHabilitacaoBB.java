/*
 * JSF backing bean for AreaHabilitacao, built on the generic persistence bean with
 * FiltroAreaHabilitacao as its filter. It lazily creates the edited object and turns string keys
 * into Integer keys. It labels each area as "codigo - nome" and flags when a filtered search has
 * run so the page can show the results table. An area is removed only when no habilitacao refers
 * to it.
 */
package br.gov.drarirel.tup.habilitacao.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.habilitacao.modelo.AreaHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroAreaHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroHabilitacao;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

public class AreaHabilitacaoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<AreaHabilitacao, Integer> {

    /**
     * Set to true by consultarPorFiltro and never reset in this class, so once a filtered search
     * runs the results table stays shown for the life of the bean.
     */
    private boolean exibeDataTableFiltrado;

    public AreaHabilitacaoBB() {
        super(AreaHabilitacao.class, FiltroAreaHabilitacao.class);
    }

    public AreaHabilitacao getAreaHabilitacao() {
        if (this.object == null) {
            this.object = new AreaHabilitacao();
        }
        return this.object;
    }

    public AreaHabilitacao getVazio() {
        return new AreaHabilitacao();
    }

    @Override
    protected Integer parseKey(final String strkey) {
        // Integer.valueOf throws NumberFormatException for non-numeric or null text. "12" gives
        // 12, while "0" gives null, so zero means no key.
        int key = Integer.valueOf(strkey);
        return (key != 0) ? key : null;
    }

    @Override
    protected String getDescription(final AreaHabilitacao areaHabilitacao) {
        // String.valueOf turns a null code into "null". Code 3 and name "X" give "3 - X".
        StringBuilder descricao = new StringBuilder(String.valueOf(areaHabilitacao.getCodigo()));
        descricao.append(" - ").append(areaHabilitacao.getNome());
        return descricao.toString();
    }

    @Override
    public String consultarPorFiltro() {
        exibeDataTableFiltrado = true;
        return super.consultarPorFiltro();
    }

    public boolean getExibeDataTableFiltrado() {
        return exibeDataTableFiltrado;
    }

    @Override
    public void verificarRelacionamentoAction(final ActionEvent anEvent) throws AbortProcessingException {
        AreaHabilitacao areaHabilitacao = (AreaHabilitacao) JSFUtils.getDatatableSelected(anEvent);
        FiltroHabilitacao filtro = new FiltroHabilitacao();
        filtro.setAreaHabilitacao(areaHabilitacao);
        try {
            // Queries for any Habilitacao filtered by this area and removes the area only when
            // none exists. Otherwise the error message key is queued and nothing is removed.
            boolean podeRemover = !getObjectPersistenceManager().exists(filtro);
            if (!podeRemover) {
                addMessage(FacesMessage.SEVERITY_ERROR, "erro.areaHabilitacao.remover.habilitacao");
            } else {
                removeObjeto(areaHabilitacao);
            }
        } catch (PersistenceManagerException e) {
            JSFUtils.tratarExcecao(e);
            throw new AbortProcessingException(e);
        }
    }
    
}
