/*
 * Generic JSF backing bean that searches entities of type X through a PersistenceManager using a
 * filter F. It turns the results into SelectItems whose labels come from a getter found by
 * reflection, and loads them into a two-sided MultiSelectNavigable. consultar fills the left side
 * from a search, and adicionarProcedimentosTussRenases fills the right side from a given
 * collection. The TUSS and RENASES getters rebuild their collections from the right side on every
 * call. The filter comes from setFiltro, setFilterClassName or setFilterExpression, whichever runs
 * last, and labelProperty must be set before any list is built.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.MultiSelectNavigable;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 *
 * <li> X = Objeto que será pesquisado.
 * <li> K = Id do objeto que será pesquisado.
 * <li> F = Classe de filtro que será passado para o backend.
 */
public class AbaProcedimentoBB <X, K, F extends Filter<X>> {
	private Logger log = Logger.getLogger(AbaProcedimentoBB.class);
	/**
	 * Located lazily and cached, so the URI is read only on the first lookup.
	 */
	private PersistenceManager<X, K> pm;
	/**
	 * Change this through setPersistenceManagerUri before the first search: once pm is cached, a
	 * new URI is ignored.
	 */
	private String persistenceManagerUri = "service://persistenceManager/";
	private String labelProperty;
	@SuppressWarnings("unchecked")
	private F filtro;
	private String filterClassName;
	private String filterExpression;
	private Collection<ProcedimentoTUSS> procedimentosTuss;
	private Collection<ProcedimentoRENASES> procedimentosRENASES;
	/**
	 * Null until the first consultar, adicionarProcedimentosTussRenases or clearBackingBean, and
	 * replaced with a new list by each of them.
	 */
	private List<SelectItem> resultadoBuscaSelectItens;
	private MultiSelectNavigable multiSelectNavigable;


	@SuppressWarnings("unchecked")
	public AbaProcedimentoBB(){
		// Registers this instance with JSFUtils as soon as it is constructed, before any property
		// is set.
		JSFUtils.addBackingBean(this);
		this.multiSelectNavigable = new MultiSelectNavigable();
		this.procedimentosTuss = new ArrayList<ProcedimentoTUSS>();
		this.procedimentosRENASES = new ArrayList<ProcedimentoRENASES>();
	}


	@SuppressWarnings("unchecked")
	public void consultar(){
		F f = getFiltro();
		PersistenceManager<X, K> persistenceManager = getPersistenceManager();
		try {
			Collection<X> resultado = persistenceManager.findByFilter(f);
			setResultadoBusca(resultado);
		} catch (PersistenceManagerException e) {
			log.error("erro ao consultar na aba de procedimento", e);
			// On failure the left side is emptied rather than left with the previous results; the
			// raw immutable EMPTY_LIST is the reason for the unchecked warning suppression.
			resultadoBuscaSelectItens = Collections.EMPTY_LIST;
		}

	    /* Colocando o resultado da busca na esquerda */
		multiSelectNavigable.setSelectItensInLeftSide(getResultadoBuscaSelectItens());
	}


	private void setResultadoBusca(Collection<X> resultado) {
		resultadoBuscaSelectItens = makeSelectItens(resultado);
	}


	public void adicionarProcedimentosTussRenases(Collection<X> resultado){
		setResultadoBusca(resultado);
		// Also overwrites resultadoBuscaSelectItens, so the list from the last consultar is no
		// longer held in that field.
		multiSelectNavigable.setSelectItensInRightSide(getResultadoBuscaSelectItens());
	}


	private PersistenceManager<X, K> getPersistenceManager() {
		// The first call does the lookup and later calls reuse pm, so the lookup happens at most
		// once per bean unless it returns null.
		if (pm == null)
			pm = (PersistenceManager<X,K>) LocatorFactory.getLocator().locate(getPersistenceManagerUri());
		return pm;
	}

	public String getPersistenceManagerUri(){
		return persistenceManagerUri;
	}


	public void setPersistenceManagerUri(String persistenceManagerUri) {
		this.persistenceManagerUri = persistenceManagerUri;
	}


	private String getLabel(X x) {
		String labelProperty = getLabelProperty();
		// Builds the getter name, e.g. labelProperty "ultimoNome" gives "getUltimoNome"; an empty
		// labelProperty makes charAt(0) throw, and a null one throws NullPointerException.
		String getter = new StringBuilder("get").append(Character.toUpperCase(labelProperty.charAt(0))).append(labelProperty.substring(1)).toString();
		// The getter must return a String, otherwise the cast throws ClassCastException.
		return (String) Reflection.invoke(x, getter, new Object[0]);
	}


	public F getFiltro() {
		return filtro;
	}


	public void setFiltro(F filtro) {
		this.filtro = filtro;
	}


	public void setFilterClassName(String filterClassName){
		this.filterClassName = filterClassName;
		// Creates a fresh filter from the class name, discarding any filter set earlier.
		this.filtro = (F) Reflection.instantiateFromClassName(filterClassName);
	}


	public void setFilterExpression(String filterExpression) {
		this.filterExpression = filterExpression;
		// Takes the filter from an existing backing bean, replacing any earlier one.
		this.filtro = (F) JSFUtils.getBackingBean(filterExpression);
	}


	private List<SelectItem> makeSelectItens(Collection<X> values){
		// Items follow the iteration order of values, one per element, and an empty collection
		// gives an empty list.
		List<SelectItem> selectItens = new LinkedList<SelectItem>();
		for (X x : values){
			String label = getLabel(x);
			// The item's value is the entity object itself, and only the label comes from
			// reflection.
			SelectItem item = new SelectItem(x, label);
			selectItens.add(item);
		}
		return selectItens;
	}

	public List<SelectItem> getResultadoBuscaSelectItens(){
		return resultadoBuscaSelectItens;
	}

	public String getLabelProperty() {
		return labelProperty;
	}

	public void setLabelProperty(String labelProperty){
		this.labelProperty = labelProperty;
	}

	public String getFilterClassName(){
		return filterClassName;
	}


	public String getFilterExpression(){
		return filterExpression;
	}


	/**
	 * @return the procedimentosTuss
	 */
	public Collection<ProcedimentoTUSS> getProcedimentosTuss() {
		// Reads the current right side on every call, so the result always matches the latest
		// selection.
		List<SelectItem> items = multiSelectNavigable.getSelectItensRight();
		String id;
		String ultimoNome;

		// Clears and refills the same collection instance, so a reference returned earlier changes
		// too.
		if(procedimentosTuss != null && procedimentosTuss.size() > 0)
			procedimentosTuss.clear();

		for(SelectItem item : items){
			ProcedimentoTUSS procedimentoTUSS = new ProcedimentoTUSS();
			// Each item's value must be a String holding an integer, e.g. "123" becomes id 123;
			// any other type throws ClassCastException and non-numeric text throws
			// NumberFormatException.
			id = (String)item.getValue();
			ultimoNome= item.getLabel();
			procedimentoTUSS.setId(Integer.valueOf(id));
			procedimentoTUSS.setUltimoNome(ultimoNome);
			procedimentosTuss.add(procedimentoTUSS);
		}

		return procedimentosTuss;
	}


	/**
	 * @return the procedimentosRENASES
	 */
	public Collection<ProcedimentoRENASES> getProcedimentosRENASES() {
		// Built from the same right-side list as getProcedimentosTuss, so both views always
		// describe the same selection.
		List<SelectItem> items = multiSelectNavigable.getSelectItensRight();
		String id;
		String ultimoNome;

		if(procedimentosRENASES != null && procedimentosRENASES.size() > 0)
			procedimentosRENASES.clear();

		for(SelectItem item : items){
			ProcedimentoRENASES procedimentoRENASES = new ProcedimentoRENASES();
			id = (String)item.getValue();
			ultimoNome= item.getLabel();
			// Same conversion rules as the TUSS getter: the value must be a numeric String.
			procedimentoRENASES.setId(Integer.valueOf(id));
			procedimentoRENASES.setUltimoNome(ultimoNome);
			procedimentosRENASES.add(procedimentoRENASES);
		}

		return procedimentosRENASES;
	}


	/**
	 * @return the multiSelectNavigable
	 */
	public MultiSelectNavigable getMultiSelectNavigable() {
		return multiSelectNavigable;
	}


	/**
	 * @param multiSelectNavigable the multiSelectNavigable to set
	 */
	public void setMultiSelectNavigable(MultiSelectNavigable multiSelectNavigable) {
		this.multiSelectNavigable = multiSelectNavigable;
	}


	public void clearBackingBean(){
		// Creates new instances instead of clearing the old ones, so collections returned earlier
		// keep their contents; filtro, labelProperty and the cached pm are kept.
		this.multiSelectNavigable = new MultiSelectNavigable();
		this.procedimentosTuss = new ArrayList<ProcedimentoTUSS>();
		this.resultadoBuscaSelectItens = new LinkedList<SelectItem>();
		this.procedimentosRENASES = new ArrayList<ProcedimentoRENASES>();
	}

}
