/*
 * Runs the searchable listing of ComponenteDeRede: the page edits a lazily created
 * FiltroComponenteDeRede, and find narrows it for public profiles and wraps it with the
 * persistence manager in a PagedListDataModel. The two isExibir flags then decide whether the
 * result table or the empty-result notice shows. The filter lives in the bean and is reused
 * between searches, so anything find writes into it stays there.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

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
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroComponenteDeRede;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.DataModel;

import org.apache.log4j.Logger;

public class ComponenteDeRedeConsultarBB {
	private static final Logger log = Logger.getLogger(ComponenteDeRedeConsultarBB.class);

	/**
	 * Null until find succeeds; the visibility flags rely on null meaning that no search has run
	 * yet.
	 */
	private DataModel componentesDeRedeDataModel;
	private FiltroComponenteDeRede filtro;

	public DataModel getComponentesDeRedeDataModel() {
		return componentesDeRedeDataModel;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void find() {
		// On a persistence error the failure is logged and shown, and the previous data model, if
		// any, stays in place.
		try {
			FiltroComponenteDeRede filtro = getFiltro();

			setRestricoesDeUsuario(filtro);

			PersistenceManager pm = getPersistenceManager();
			componentesDeRedeDataModel = new PagedListDataModel(10, filtro, pm);
		} catch (PersistenceManagerException e) {
			log.error("erro ao tentar listar componentes redes de atencao", e);
			JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
		}
	}

	@SuppressWarnings("unchecked")
	private List<? extends ComponenteDeRede> toList(Collection<? extends ComponenteDeRede> componentesDeRede) {
		return (componentesDeRede instanceof List) ? (List<ComponenteDeRede>) componentesDeRede : new ArrayList<ComponenteDeRede>(componentesDeRede);
	}

	/**
	 * Only the Consultador and Publico profiles are capped, at ultimaCompetenciaLiberada; other
	 * profiles keep whatever competenciaMaxima the filter already holds.
	 */
	private void setRestricoesDeUsuario(FiltroComponenteDeRede filtro) throws PersistenceManagerException {
		Usuario usuario = Contexto.getContextoAtual().getUsuario();

		if (usuarioEhPublico(usuario)) {
			CompetenciaManager cm = getCompetenciaManager();
			Competencia ultimaCompetenciaLiberada = cm.ultimaCompetenciaLiberada();
			filtro.setCompetenciaMaxima(ultimaCompetenciaLiberada);
		}
	}

	private boolean usuarioEhPublico(Usuario usuario) {
		Role perfil = usuario.getPerfilPrincipal();

		if (perfil == Role.Consultador || perfil == Role.Publico) {
			return true;
		} else {
			return false;
		}
	}

	private PersistenceManager<ComponenteDeRede, Integer> getPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	private static CompetenciaManager getCompetenciaManager() {
		return LocatorFactory.getLocator().locate("service://competenciaManager");
	}

	/**
	 * Created on first access so the page can bind fields to it before any search.
	 */
	public FiltroComponenteDeRede getFiltro() {
		if (filtro == null) {
			filtro = new FiltroComponenteDeRede();
		}
		return filtro;
	}

	public void setFiltro(FiltroComponenteDeRede filtro) {
		this.filtro = filtro;
	}

	/**
	 * A null model makes both flags false, zero rows shows only the notice, and a positive count
	 * shows only the table; a JSF DataModel may report -1 for an unknown count, which shows the
	 * table and hides the notice.
	 */
	public boolean isExibirTabelaDeResultados() {
		if (componentesDeRedeDataModel == null || componentesDeRedeDataModel.getRowCount() == 0){
			return false;
		}
		return true;
	}

	public boolean isExibirAvisoDeNenhumResultadoEncontrado() {
		if (componentesDeRedeDataModel != null && componentesDeRedeDataModel.getRowCount() == 0) {
			return true;
		}
		return false;
	}
}
