/*
 * Backing bean for searching TUSS procedures. find takes the lazily created filter and, for
 * consulting and public users, narrows it to the last released competência. It then wraps the
 * filter in a paged data model of 10 rows backed by the persistence manager service. The two
 * isExibir flags read that model, so the page shows either the results table or a no-results
 * notice, and shows neither before the first search.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.util.paging.PagedListDataModel;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroTUSS;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.DataModel;

import org.apache.log4j.Logger;

public class TussConsultarBB {
	private static final Logger log = Logger.getLogger(TussConsultarBB.class);
	/**
	 * Null until find succeeds; if find fails, it keeps its previous value.
	 */
	private DataModel tussDataModel;
	private FiltroTUSS filtro;

	/**
	 * @return Returns the tussDataModel.
	 */
	public DataModel getTussDataModel() {
		return tussDataModel;
	}

	public void find() {
		try {
			FiltroTUSS filtro = getFiltro();
			// Changes the shared filter itself, so the restriction stays on it for later searches
			// made through this bean.
			setRestricoesDeUsuario(filtro);
			// 10 is the page size, and rows are fetched through the filter and the persistence
			// manager.
			this.tussDataModel = new PagedListDataModel(10, filtro, getPersistenceManager());
		} catch (PersistenceManagerException e) {
			log.error("erro ao tentar listar renases", e);
			// On failure, the page shows the exception's message key and parameters instead of a
			// results table.
			JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
		}
	}

	@SuppressWarnings("unchecked")
	private List<? extends ProcedimentoTUSS> toList(Collection<? extends ProcedimentoTUSS> tuss) {
		return (tuss instanceof List ? (List<? extends ProcedimentoTUSS>) tuss : new ArrayList<ProcedimentoTUSS>(tuss));
	}

	/**
	 * Se o usuario for consultador ou publico restringe os resultados <i>TUSS</i> pela ultima competencia
	 * liberada.
	 */
	private void setRestricoesDeUsuario(FiltroTUSS filtro) throws PersistenceManagerException {
		// Reads the user from the current request context; any other profile gets no added
		// restriction.
		Usuario usuario = Contexto.getContextoAtual().getUsuario();
		if (usuarioEhPublico(usuario)) {
			// Limits results to procedures valid in that competência.
			Competencia ultimaCompetenciaLiberada = getCompetenciaManager().ultimaCompetenciaLiberada();
			filtro.setValidoEm(ultimaCompetenciaLiberada);
		}
	}

	private boolean usuarioEhPublico(Usuario usuario) {
		Role perfil = usuario.getPerfilPrincipal();
		// The profile is compared by identity against the two enum values.
		if (perfil == Role.Consultador || perfil == Role.Publico) {
			return true;
		} else {
			return false;
		}
	}

	private PersistenceManager<ProcedimentoTUSS, Integer> getPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	private static CompetenciaManager getCompetenciaManager() {
		return LocatorFactory.getLocator().locate("service://competenciaManager");
	}

	/**
	 * @return Returns the filtro.
	 */
	public FiltroTUSS getFiltro() {
		// Created on first access so the page can bind filter fields before any search.
		if (this.filtro == null) {
			this.filtro = new FiltroTUSS();
		}
		return this.filtro;
	}

	public void setFiltro(FiltroTUSS filtroTUSS) {
		this.filtro = filtroTUSS;
	}

	public boolean isExibirTabelaDeResultados() {
		// Both flags are false while the model is null, that is, before a successful find.
		if (tussDataModel != null && tussDataModel.getRowCount() != 0) {
			return true;
		}
		return false;
	}

	public boolean isExibirAvisoDeNenhumResultadoEncontrado() {
		if (tussDataModel != null && tussDataModel.getRowCount() == 0) {
			return true;
		}
		return false;
	}

}
