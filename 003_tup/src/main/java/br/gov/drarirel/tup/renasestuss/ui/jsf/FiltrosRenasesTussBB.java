/*
 * Holds a RENASES/TUSS filter object created by reflection and keeps its validity competência in
 * step with competência release events. Setting the class name is the initialization point: it
 * locates the competência service, instantiates the filter, sets it to the next competência to be
 * released and registers this bean's two listeners. Each listener changes the filter's date first
 * and then fires the filter-modified event.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroRenasesTuss;

import javax.faces.FacesException;

import org.apache.log4j.Logger;

public class FiltrosRenasesTussBB {
	
	private static final Logger log = Logger.getLogger(FiltrosRenasesTussBB.class);
	
	/**
	 * Event id fired after either listener has changed the filter, so anything handling it sees
	 * the new validity date.
	 */
	private static final String EVENT_FILTRO_MODIFICADO = "br.gov.drarirel.tup.renasestuss.ui.jsf.FiltrosRenasesTussBB.FILTRO_MODIFICADO";
	
	private FiltroRenasesTuss filtro;
	private String filterClassName;
	
	private CompetenciaManager cm;

	/**
	 * Uses the de-released competência itself, unlike the release listener, which moves one step
	 * past the released one.
	 */
	public void competenciaDesliberadaListener(Competencia competenciaDesliberada) {
		filtro.setValidoEm(competenciaDesliberada);
		EventManager.fireEvent(EVENT_FILTRO_MODIFICADO);
	}
	
	public void competenciaLiberadaListener(Competencia competenciaLiberada) {
		// The filter moves to the competência following the released one: releasing X sets the
		// filter to X.increase().
		filtro.setValidoEm(competenciaLiberada.increase());
		EventManager.fireEvent(EVENT_FILTRO_MODIFICADO);
	}

	
	public FiltroRenasesTuss getFiltro() {
		return filtro;
	}

	public void setFiltro(FiltroRenasesTuss filtro) {
		this.filtro = filtro;
	}



	public void setFilterClassName(String filterClassName) {
		this.filterClassName = filterClassName;
		
		// filtro stays null until this block runs, so both listeners depend on this setter having
		// been called first; any failure, including a class name that cannot be instantiated, is
		// logged and rethrown as FacesException.
		try {
			cm = LocatorFactory.getLocator().locate("service://competenciaManager/");
			
			Competencia proximaCompetenciaALiberar = cm.proximaCompetenciaALiberar();
			filtro = Reflection.instantiateFromClassName(filterClassName, FiltroRenasesTuss.class);
			filtro.setValidoEm(proximaCompetenciaALiberar);
			
			EventManager.addEventListener(CompetenciaManager.COMPETENCIA_LIBERADA_EVENT_ID, this, "competenciaLiberadaListener", true);
			EventManager.addEventListener(CompetenciaManager.COMPETENCIA_DESLIBERADA_EVENT_ID, this, "competenciaDesliberadaListener", true);
		}
		catch (Exception e) {
			log.error("erro ao inicializar o bb de filtros de tuss e renases", e);
			throw new FacesException(e);
		}
	}


	public String getFilterClassName() {
		return filterClassName;
	}
	
	
}
