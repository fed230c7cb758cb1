/*
 * Backing bean for the simple CRUD screens (not paged unless set so): besides the shared search,
 * save and conversion, it keeps the last search result, edits the row an action came from and
 * offers the entities as select items ordered by description.
 */
package br.gov.drarirel.commons.web.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

public abstract class SimplePersistenceBackingBean<X, Key> extends AbstractPersistenceBackingBean<X, Key> {

	protected Collection<X> resultadoBusca;

	protected SimplePersistenceBackingBean(Class<X> klass) {
		super(klass, false);
	}

	@Override
	protected Collection<X> consultarPorFiltro(Filter<X> filtro) throws PersistenceManagerException {
		return getPersistenceManager().findByFilter(filtro);
	}

	@Override
	protected void setResultado(Collection<? extends X> resultado) {
		resultadoBusca = new ArrayList<X>(resultado);
		super.setResultado(resultado);
	}

	public Collection<X> getResultadoBusca() {
		return resultadoBusca;
	}

	/** Loads the entity of the current filter into object. */
	public String consultarObjetoPorFiltro() {
		try {
			object = getPersistenceManager().findUniqueByFilter(getFiltro());
			return "success";
		} catch (PersistenceManagerException e) {
			return catchException(e);
		}
	}

	/** Starts editing the stored state of the table row the event came from. */
	@SuppressWarnings("unchecked")
	public void editAction(ActionEvent event) throws AbortProcessingException {
		try {
			object = consultarPorChave(toKey((X) JSFUtils.getDatatableSelected(event)));
			setEditando(true);
		} catch (Exception e) {
			catchException(e);
			throw new AbortProcessingException(e);
		}
	}

	/** The entities of the user filter (all of them while the bean holds no filter) as ordered select items. */
	public List<SelectItem> getOrderedSelectItens() {
		try {
			return buildOrderedSelectItens(filtro == null ? getPersistenceManager().findAll(klass) : consultarPorFiltro(getUserFilter()));
		} catch (PersistenceManagerException e) {
			catchException(e);
			return new ArrayList<SelectItem>();
		}
	}

	/** The filter of the select items: the bean's own; a bean whose selects must not follow its search overrides it. */
	protected Filter<X> getUserFilter() {
		return filtro;
	}

	public List<SelectItem> getOrderedSelectItensFiltro() {
		try {
			return buildOrderedSelectItens(consultarPorFiltro(getFiltro()));
		} catch (PersistenceManagerException e) {
			catchException(e);
			return new ArrayList<SelectItem>();
		}
	}

	/** One item per entity, the entity as value and getDescription as label, ordered by label. */
	protected List<SelectItem> buildOrderedSelectItens(Collection<X> elementos) {
		List<SelectItem> itens = new ArrayList<SelectItem>();
		for (X elemento : elementos) {
			itens.add(new SelectItem(elemento, getDescription(elemento)));
		}
		Collections.sort(itens, new Comparator<SelectItem>() {
			public int compare(SelectItem a, SelectItem b) {
				return String.valueOf(a.getLabel()).compareTo(String.valueOf(b.getLabel()));
			}
		});
		return itens;
	}

	public PersistenceManager<Object, Object> getObjectPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	public X getObject() {
		return object;
	}
}
