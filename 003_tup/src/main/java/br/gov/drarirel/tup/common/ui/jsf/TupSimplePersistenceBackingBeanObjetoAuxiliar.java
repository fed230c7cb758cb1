/*
 * Backing bean base for auxiliary tables whose rows are revoked instead of deleted.
 * verificarRelacionamentoAction and revogaAction keep the selected row in objetoAuxiliarRemocao
 * and run the podeRemover hook. If allowed, they revoke the row at the last released competência
 * and save it. When related procedimentos exist in the next competência, the row stays stored and
 * achouRelacionamento is raised, so reabrirProcedimentosRelacionados can act on that same row
 * afterwards.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

public abstract class TupSimplePersistenceBackingBeanObjetoAuxiliar<X extends ObjetoAuxiliar<Key>, Key extends Comparable<Key>> extends
    TupSimplePersistenceBackingBean<X, Key> {

    private String descricaoTabela;

    private String origem;

    /**
     * Set by the relationship check and cleared after the related procedimentos are reopened; also
     * exposed through isAchouRelacionamento.
     */
    public boolean achouRelacionamento;

    /**
     * Row pending removal. Set by both actions and cleared once it is revoked or its related
     * procedimentos are reopened.
     */
    private X objetoAuxiliarRemocao;

    @SuppressWarnings("rawtypes")
    protected TupSimplePersistenceBackingBeanObjetoAuxiliar(final Class<?> objectClass) {
        super((Class)objectClass);
    }
    
    @SuppressWarnings("rawtypes")
    protected TupSimplePersistenceBackingBeanObjetoAuxiliar(final Class<?> objectClass, final Class<? extends Filter<X>> filterClass) {
	super((Class)objectClass, filterClass);
    }

    public void verificarRelacionamentoAction(ActionEvent anEvent) throws AbortProcessingException {
	try {
	    objetoAuxiliarRemocao = (X) JSFUtils.getDatatableSelected(anEvent);
	    achouRelacionamento = getProcedimentoManager().existeProcedimentoComRelacionamentoNaProximaCompetencia(objetoAuxiliarRemocao);
	    if (achouRelacionamento) {
		addMessage(FacesMessage.SEVERITY_ERROR, "erro.procedimento.relacionado.tabelaauxiliar");
	    } else {
		if (podeRemover(objetoAuxiliarRemocao)) {
		    removeObjeto(objetoAuxiliarRemocao);
		    objetoAuxiliarRemocao = null;
		}
	    }
	} catch (AbortProcessingException exception) {
	    throw exception;
	} catch (PersistenceManagerException e) {
	    JSFUtils.tratarExcecao(e);
	    throw new AbortProcessingException(e);
	} catch (ProcedimentoException e) {
	    // The business error message is resolved with the exception's parameters and shown before
	    // the event is aborted.
	    addMessage(FacesMessage.SEVERITY_ERROR, JSFUtils.getMessage(e.getMessage(), e.getParametros()));
	    throw new AbortProcessingException(e);
	}
    }

    public void revogaAction(ActionEvent anEvent) throws AbortProcessingException {
	try {
	    objetoAuxiliarRemocao = (X) JSFUtils.getDatatableSelected(anEvent);
	    if (podeRemover(objetoAuxiliarRemocao)) {
		removeObjeto(objetoAuxiliarRemocao);
		objetoAuxiliarRemocao = null;
	    }
	} catch (AbortProcessingException exception) {
	    throw exception;
	} catch (PersistenceManagerException e) {
	    JSFUtils.tratarExcecao(e);
	    throw new AbortProcessingException(e);
	}
    }

    @Override
    public String inserir() {
	// A row inserted without a vigência of its own starts at the current competência, so it can
	// be revoked later.
	if (object != null && object.getVigencia() == null) {
	    incluirVigenciaInicial();
	}
	return super.inserir();
    }

    protected void removeObjeto(X objetoRemocao) throws PersistenceManagerException {
	CompetenciaManager cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
	Competencia ultimaCompetenciaLiberada = cm.ultimaCompetenciaLiberada();
	// The row is kept: it is revoked at the last released competência and saved with update, so
	// removal is logical. The info message uses the same delete key as a real removal.
	objetoRemocao.revogar(ultimaCompetenciaLiberada);
	getPersistenceManager().update(objetoRemocao);
	addMessage(FacesMessage.SEVERITY_INFO, "message.delete." + klass.getName());
    }

    protected boolean podeRemover(X objetoAuxiliarRemocao) throws AbortProcessingException {
	return true;
    }

    public void reabrirProcedimentosRelacionados(ActionEvent evt) {
	try {
	    // Depends on objetoAuxiliarRemocao left by an earlier verificarRelacionamentoAction that
	    // found a relationship.
	    getProcedimentoManager().prepararRemocaoDeRelacionamento(objetoAuxiliarRemocao);
	    achouRelacionamento = false;
	    objetoAuxiliarRemocao = null;
	    JSFUtils.removeBackingBeans();
	    addMessage(FacesMessage.SEVERITY_INFO, "message.procedimento.reabrirPraExclusao.sucesso");
	} catch (ProcedimentoException e) {
	    JSFUtils.tratarExcecao(e);
	    throw new AbortProcessingException(e);

	}
    }

    public boolean isAchouRelacionamento() {
	return achouRelacionamento;
    }

    public void setAchouRelacionamento(boolean achouRelacionamento) {
	this.achouRelacionamento = achouRelacionamento;
    }

    protected void incluirVigenciaInicial() {
	Competencia competenciaAtual = Competencia.competenciaAtual();
	// The vigência starts at the current competência, with null as its second competência. object
	// must already be set.
	Vigencia vigencia = new Vigencia(competenciaAtual, null);
	object.setVigencia(vigencia);
    }

    public String getDescricaoTabela() {
	return descricaoTabela;
    }

    public void setDescricaoTabela(String tabela) {
	this.descricaoTabela = tabela;
    }

    public String getOrigem() {
	return origem;
    }

    public void setOrigem(String origem) {
	this.origem = origem;
    }

}
