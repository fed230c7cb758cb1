/*
 * Backing bean for the competência release screen. It delegates every state change to the shared
 * CompetenciaManager. The constructor loads the next competência available to release and the last
 * one released. Each action (technical note, release, unrelease, observation) calls the manager,
 * refreshes competenciaALiberar where the action changes it, adds a faces message and calls
 * JSFUtils.removeBackingBeans. Errors are logged and passed to JSFUtils.tratarExcecao instead of
 * being rethrown.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.CompetenciaException;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.relatorio.ui.jsf.RelatorioProcedimentoPorCompetenciaBB;

import javax.faces.FacesException;
import javax.faces.application.FacesMessage;

import org.apache.log4j.Logger;

public class LiberarCompetenciaBB {

	private static final Logger log = Logger.getLogger(LiberarCompetenciaBB.class);

	private static final CompetenciaManager competenciaManager = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");

	/**
	 * Bound from the form and consumed only by desliberarCompetencia.
	 */
	private String justificativa;

	private CompetenciaDisponivel competenciaALiberar;
	private CompetenciaDisponivel ultimaLiberada;

	/**
	 * competenciaObservacao and observacao are passed together to gerarNotaComObservacao.
	 */
	private Competencia competenciaObservacao;

	private String observacao;

	private Competencia competencia;

	/**
	 * A persistence failure here becomes a FacesException, so creating the bean fails instead of
	 * yielding a bean with null competências.
	 */
	public LiberarCompetenciaBB() {
		try {
			competenciaALiberar = competenciaManager.proximaCompetenciaDisponivelALiberar();
			ultimaLiberada = competenciaManager.ultimaCompetenciaDisponivelLiberada();
		} catch (PersistenceManagerException e) {
			throw new FacesException(e);
		}
	}

	public void gerarNotaTecnica(){
		try {
			competenciaManager.gerarNotaTecnica();
			// Reloaded after the note is generated, so the message names the competência now
			// pending release.
			competenciaALiberar = competenciaManager.proximaCompetenciaDisponivelALiberar();
			JSFUtils.addMessage("message.liberarCompetencia.notatecnicagerada", new Object[]{competenciaALiberar.getCompetencia()});
			JSFUtils.removeBackingBeans();
		} catch (CompetenciaException e) {
			 log.error("Erro ao gerar nota tecnica", e);
			 JSFUtils.tratarExcecao(e);
		} catch (PersistenceManagerException e) {
			log.error("Erro ao gerar nota tecnica", e);
			JSFUtils.tratarExcecao(e);
		}
	}

	public void liberarCompetencia(){
		try {
			// Order matters. The release runs first, so the report built next from
			// ultimaCompetenciaLiberada covers the competência just released. Only after that is
			// the next one to release loaded.
			this.competenciaManager.liberarCompetencia();
			// The report's return value is discarded; it is built for its side effects on the
			// report bean.
			gerarRelatorioCompletoPorCompetencia();
			this.competenciaALiberar = this.competenciaManager.proximaCompetenciaDisponivelALiberar();
			if (this.competenciaALiberar != null && this.competenciaALiberar.getNotaTecnica() != null) {
				log.debug(this.competenciaALiberar.getNotaTecnica().getUrl());
			}
			JSFUtils.addMessage(FacesMessage.SEVERITY_INFO, "message.liberarCompetencia.liberada");
			JSFUtils.removeBackingBeans();
		} catch (CompetenciaException e) {
			log.error("Erro ao liberar competencia", e);
			JSFUtils.tratarExcecao(e);
		} catch (PersistenceManagerException e) {
			log.error("Erro ao gerar relatorio completo", e);
			JSFUtils.tratarExcecao(e);
		}
	}

	public void gerarNotaComObservacao(){
		try {
			// Only CompetenciaException is caught here; any other exception propagates to JSF.
			competenciaManager.gerarNotaComObservacao(competenciaObservacao, observacao);
			JSFUtils.addMessage(FacesMessage.SEVERITY_INFO, "message.incluir.observacao");
			JSFUtils.removeBackingBeans();
			// The observation is cleared only on success, so after a failure the typed text stays
			// in the form.
			setObservacao(null);
		} catch (CompetenciaException e) {
			 log.error("Erro ao incluir a observaï¿½ï¿½o", e);
			 JSFUtils.tratarExcecao(e);
		}
	}

	public void desliberarCompetencia(){
		try {
			// The justification is passed through unchecked; any validation of empty or null text
			// is left to the manager.
			this.competenciaManager.desliberarCompetencia(justificativa);
			this.competenciaALiberar = this.competenciaManager.proximaCompetenciaDisponivelALiberar();
			JSFUtils.addMessage(FacesMessage.SEVERITY_INFO, "message.liberarCompetencia.desliberada");
			JSFUtils.removeBackingBeans();
		} catch (CompetenciaException e) {
			 log.error("Erro ao desliberar competencia", e);
			 JSFUtils.tratarExcecao(e);
		} catch (PersistenceManagerException e) {
			log.error("Erro ao desliberar competencia", e);
			JSFUtils.tratarExcecao(e);
		}
	}

	/**
	 * Wraps the last released competência and sets release mode and the competência on the
	 * "relatorioProcedimentoPorCompetencia" bean. Both setters must run before
	 * gerarRelatorioCompleto is called.
	 */
	private String gerarRelatorioCompletoPorCompetencia() throws PersistenceManagerException {
		CompetenciaDisponivel competenciaDisponivel = new CompetenciaDisponivel(competenciaManager.ultimaCompetenciaLiberada());
		RelatorioProcedimentoPorCompetenciaBB rel = (RelatorioProcedimentoPorCompetenciaBB) JSFUtils.getBackingBean("relatorioProcedimentoPorCompetencia");
		rel.setRelatorioLiberacaoCompetencia(true);
		rel.setCompetenciaDisponivel(competenciaDisponivel);
		return rel.gerarRelatorioCompleto();
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public CompetenciaDisponivel getCompetenciaALiberar() {
		return competenciaALiberar;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

	/**
	 * Loaded only in the constructor; none of the actions refresh it.
	 */
	public CompetenciaDisponivel getUltimaLiberada() {
		return ultimaLiberada;
	}

	public Competencia getCompetenciaObservacao() {
		return competenciaObservacao;
	}

	public void setCompetenciaObservacao(Competencia competenciaObservacao) {
		this.competenciaObservacao = competenciaObservacao;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}




}
