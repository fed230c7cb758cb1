/*
 * Keeps cached competência state for the screens. It holds the last released competência, the next
 * one to release and their formatted texts, along with the combo lists and a data model of
 * released entries. The constructor loads this state once and subscribes to the release and
 * un-release events. Each event then rebuilds the cache through atualizaDados, which skips the
 * work when the last released value has not changed.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.CompetenciaFormat;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.SituacaoCompetencia;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.faces.FacesException;
import javax.faces.model.ArrayDataModel;
import javax.faces.model.DataModel;
import javax.faces.model.SelectItem;

import org.apache.commons.collections4.ComparatorUtils;
import org.apache.log4j.Logger;

@SuppressWarnings("unchecked")
public class CompetenciaUtilBB {
	
	private static final Logger log = Logger.getLogger(CompetenciaUtilBB.class);
	/**
	 * This single static instance is shared by all beans, so every use of it below locks on it.
	 */
	private static CompetenciaFormat format = new CompetenciaFormat("MMMM 'de' yyyy");
	/**
	 * Reverses the natural ordering, which puts the newest entries first in the data model.
	 */
	private static final Comparator reversedComparator = 
		ComparatorUtils.reversedComparator(ComparatorUtils.<CompetenciaDisponivel>naturalComparator());

	private CompetenciaManager cm;
	private PersistenceManager<CompetenciaDisponivel, Integer> pm =
		(PersistenceManager<CompetenciaDisponivel, Integer>)LocatorFactory.getLocator().locate("service://persistenceManager/");
	
	private Competencia ultimaCompetenciaLiberada;
	private Competencia proximaCompetenciaALiberar;
	
	private List<SelectItem> comboCompetenciasLiberadasValues;
	private List<SelectItem> comboTodasCompetencias;
	private DataModel competenciasDisponiveis;
	
	private String strUltimaCompetenciaLiberada;
	private String strProximaCompetenciaALiberar;
	
	public CompetenciaUtilBB() {
		cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager/");
		
		// A persistence failure here ends construction with a FacesException.
		inicializaDados();
		registraEventListener();
	}
	
	private synchronized void inicializaDados() {
		try {
			Competencia ultimaCompetenciaLiberada = cm.ultimaCompetenciaLiberada();
			atualizaDados(ultimaCompetenciaLiberada);
		} catch (PersistenceManagerException e) {
			log.error("erro ao tentar incializar dados de competencia. os dados nao foram atualizados", e);
			throw new FacesException(e);
		}
	}
	
	private void registraEventListener() {
		// The listener methods are named by string, so these names must match
		// competenciaLiberadaListener and competenciaDesliberadaListener below.
		EventManager.addEventListener(CompetenciaManager.COMPETENCIA_LIBERADA_EVENT_ID,
				this, "competenciaLiberadaListener", true);
		EventManager.addEventListener(CompetenciaManager.COMPETENCIA_DESLIBERADA_EVENT_ID,
				this, "competenciaDesliberadaListener", true);
	}

	public synchronized void competenciaLiberadaListener(Competencia competencia) {
		atualizaDados(competencia);
	}
	
	public synchronized void competenciaDesliberadaListener(Competencia competencia) {
		// After a competência is un-released, the last released one becomes the one before it,
		// given by decrease().
		atualizaDados(competencia.decrease());
	}
	
	public void atualizaDados(Competencia ultimaCompetenciaLiberada) {
		try {
			// The argument must not be null. An equal value leaves all cached data untouched, and
			// a failed load keeps the old value, so the next call tries again.
			if (!ultimaCompetenciaLiberada.equals(this.ultimaCompetenciaLiberada)) {
				SortedSet<CompetenciaDisponivel> competenciasDisponiveis = 
					new TreeSet<CompetenciaDisponivel>(reversedComparator);
				Collection<? extends CompetenciaDisponivel> todasCompetencias =
					pm.findAll(CompetenciaDisponivel.class);
				int numeroDeCompetencias = todasCompetencias.size();
				// Math.max keeps the initial capacity from going negative when there are fewer
				// than two entries.
				List<SelectItem> comboCompetenciasLiberadasValues = new ArrayList<SelectItem>(Math.max(0, numeroDeCompetencias-2));
				List<SelectItem> comboTodasCompetencias = new ArrayList<SelectItem>(numeroDeCompetencias);
				
				for (CompetenciaDisponivel competenciaDisponivel : todasCompetencias) {
					Competencia competencia = competenciaDisponivel.getCompetencia();
					// The same SelectItem instance is shared by both combo lists.
					SelectItem selectItem = new SelectItem(competencia, competencia.toString());
					comboTodasCompetencias.add(selectItem);
					
					if (competenciaDisponivel.getSituacao() == SituacaoCompetencia.LIBERADA) {
						comboCompetenciasLiberadasValues.add(selectItem);
						competenciasDisponiveis.add(competenciaDisponivel);
					}
				}
				
				setUltimaCompetenciaLiberada(ultimaCompetenciaLiberada);
				// The next competência to release is always the one right after the last released
				// one.
				setProximaCompetenciaALiberar(ultimaCompetenciaLiberada.increase());
				
				this.comboCompetenciasLiberadasValues = comboCompetenciasLiberadasValues;
				this.comboTodasCompetencias = comboTodasCompetencias;
				this.competenciasDisponiveis = 
					new ArrayDataModel(competenciasDisponiveis.toArray());
				
				// Sorts the already assigned list in place, newest competência first, while the
				// all-competências combo keeps the order findAll returned.
				ordernarCompetenciaSelectItens(comboCompetenciasLiberadasValues);				
			}
		} catch (PersistenceManagerException e) {
			log.error("erro ao tentar atualizar dados de competencia. os dados nao foram atualizados", e);
		}
	}
	
	
	private void ordernarCompetenciaSelectItens(List<SelectItem> items) {

		Comparator<SelectItem> comparator = new Comparator<SelectItem>() {
			@Override
			public int compare(SelectItem item1, SelectItem item2) {
				Competencia com1 = (Competencia) item1.getValue();
				Competencia com2 = (Competencia) item2.getValue();
				return com1.compareTo(com2);
			}
		};
		Collections.sort(items, Collections.reverseOrder(comparator));
	}

	public List<SelectItem> getComboCompetenciasLiberadasValues() {
		return comboCompetenciasLiberadasValues;
	}
	
	public List<SelectItem> getComboTodasCompetenciasValues() {
		return comboTodasCompetencias;
	}
	
	public Competencia getUltimaCompetenciaLiberada() {
		return ultimaCompetenciaLiberada;
	}
	
	public Competencia getProximaCompetenciaALiberar() {
		return proximaCompetenciaALiberar;
	}
	
	public String getStrUltimaCompetenciaLiberada() {
		return strUltimaCompetenciaLiberada;
	}
	
	public String getStrProximaCompetenciaALiberar() {
		return strProximaCompetenciaALiberar;
	}
	
	private void setUltimaCompetenciaLiberada(Competencia ultimaCompetenciaLiberada) {
		this.ultimaCompetenciaLiberada = ultimaCompetenciaLiberada;
		
		synchronized (format) {
			strUltimaCompetenciaLiberada = format.format(ultimaCompetenciaLiberada);
		}
	}
	
	private void setProximaCompetenciaALiberar(Competencia proximaCompetenciaALiberar) {
		this.proximaCompetenciaALiberar = proximaCompetenciaALiberar;
		
		synchronized (format) {
			strProximaCompetenciaALiberar = format.format(proximaCompetenciaALiberar);
		}
	}
	
	public DataModel getCompetenciasDisponiveis() {
		return competenciasDisponiveis;
	}
	
}
