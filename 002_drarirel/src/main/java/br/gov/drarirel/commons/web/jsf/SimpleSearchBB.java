/*
 * Search backing bean: the filter F (the third type argument of the concrete bean) is created on
 * first use, consultar runs it through the persistence manager service and getResultado holds the
 * entities found.
 */
package br.gov.drarirel.commons.web.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.io.Serializable;
import java.util.Collection;

public abstract class SimpleSearchBB<X, Key, F extends Filter<X>> implements Serializable {

	private F filtro;
	private Collection<X> resultado;

	@SuppressWarnings("unchecked")
	public F getFiltro() {
		if (filtro == null) {
			Class<?> filterClass = (Class<?>) Reflection.getClassParameters(getClass(), SimpleSearchBB.class, 2);
			filtro = (F) Reflection.instantiateFromClassName(filterClass.getName());
		}
		return filtro;
	}

	public String consultar() {
		try {
			PersistenceManager<X, Key> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
			resultado = pm.findByFilter(getFiltro());
			return "success";
		} catch (PersistenceManagerException e) {
			return JSFUtils.tratarExcecao(e);
		}
	}

	public Collection<X> getResultado() {
		return resultado;
	}
}
