/*
 * Keeps two shared FiltroRedeDeAtencao objects in step with the competencia state: one is capped
 * at ultimaCompetenciaLiberada and the other is set to the competencia after it. The constructor
 * initialises both from CompetenciaManager and subscribes to the liberada and desliberada events.
 * The listeners recompute the filters in place and fire EVENTO_FILTROS_MODIFICADO. Because the
 * same objects are changed in place, callers holding them see updates without fetching them again.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroRedeDeAtencao;

import javax.faces.FacesException;

import org.apache.log4j.Logger;

public class FiltrosRedeBB {
	private static final Logger log = Logger.getLogger(FiltrosRedeBB.class);
	private static final String EVENTO_FILTROS_MODIFICADO = "br.gov.drarirel.tup.rededeatencao.ui.jsf.FiltrosRedeBB.FILTRO_MODIFICADO";
	private FiltroRedeDeAtencao filtroRedesJaLiberadas;

	private FiltroRedeDeAtencao filtroRedesValidasNaProximaCompetenciaALiberar;

	private CompetenciaManager cm;

	public FiltrosRedeBB() {
		try {
			cm = LocatorFactory.getLocator().locate("service://competenciaManager/");
			Competencia ultimaCompetenciaLiberada = cm.ultimaCompetenciaLiberada();
			filtroRedesJaLiberadas = new FiltroRedeDeAtencao();
			filtroRedesValidasNaProximaCompetenciaALiberar = new FiltroRedeDeAtencao();
			// Both filters must exist before atualizaFiltros writes into them; a persistence
			// failure here is rethrown as FacesException, so the bean is not created.
			atualizaFiltros(ultimaCompetenciaLiberada, true);
			// Listeners are registered by method name, so renaming competenciaLiberadaListener or
			// competenciaDesliberadaListener breaks these registrations.
			EventManager.addEventListener(CompetenciaManager.COMPETENCIA_LIBERADA_EVENT_ID, this, "competenciaLiberadaListener", true);
			EventManager.addEventListener(CompetenciaManager.COMPETENCIA_DESLIBERADA_EVENT_ID, this, "competenciaDesliberadaListener", true);
		} catch (PersistenceManagerException e) {
			log.error("erro ao inicializar o bb de filtros de rede", e);
			throw new FacesException(e);
		}
	}

	private void atualizaFiltros(Competencia competencia, boolean liberada) {
		Competencia ultimaCompetenciaLiberada;
		Competencia proximaCompentenciaALiberar;
		
		// For a liberada competencia C, C is the last liberada and C.increase() is the next; for a
		// desliberada C, C is the next to liberar and C.decrease() is the last liberada.
		if(liberada) {
			ultimaCompetenciaLiberada = competencia;
			proximaCompentenciaALiberar = competencia.increase();
		} else {
			ultimaCompetenciaLiberada = competencia.decrease();
			proximaCompentenciaALiberar = competencia;
		}
		
		filtroRedesJaLiberadas.setCompetenciaMaxima(ultimaCompetenciaLiberada);
		filtroRedesValidasNaProximaCompetenciaALiberar.setCompetencia(proximaCompentenciaALiberar);
		EventManager.fireEvent(EVENTO_FILTROS_MODIFICADO, new Object[0]);
	}

	public void competenciaDesliberadaListener(Competencia competenciaDesliberada) {
		atualizaFiltros(competenciaDesliberada, false);
	}

	public void competenciaLiberadaListener(Competencia competenciaLiberada) {
		atualizaFiltros(competenciaLiberada, true);
	}

	public FiltroRedeDeAtencao getFiltroRedesJaLiberadas() {
		return filtroRedesJaLiberadas;
	}

	public FiltroRedeDeAtencao getFiltroRedesValidasNaProximaCompetenciaALiberar() {
		return filtroRedesValidasNaProximaCompetenciaALiberar;
	}

}
