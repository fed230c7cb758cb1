/*
 * Supplies combo items of an Entidade type loaded through a PersistenceManager that is found by a
 * service URI. When a filter is set, elements come from findByFilter. Otherwise every instance of
 * the class named by className is loaded. The manager and the class are resolved lazily and
 * cached, so the URI and className must be set before the first load. Labels combine each
 * element's codigo and nome.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Entidade;

import java.util.Collection;

import javax.faces.event.AbortProcessingException;

import org.apache.log4j.Logger;

public class PMComboBB<X extends Entidade, Key> extends ComboBB<X> {
    private static final Logger log = Logger.getLogger(PMComboBB.class);

    private PersistenceManager<X, Key> pm;
    /**
     * This is the default service URI. Changing it after the first lookup has no effect, because
     * the manager stays cached.
     */
    private String persistenceManagerUri = "service://persistenceManager/";
    private Class<X> klass;
    private String className;
    private Filter<X> filter;

    @Override
    protected Collection<? extends X> getElements() {
        PersistenceManager<X, Key> pm = getPersistenceManager();
        Collection<? extends X> elements;
        try {
            // A set filter takes precedence, and className is then never resolved.
            if(usesFilter()) {
                elements = pm.findByFilter(getFilter());
            } else {
                Class<X> klass = getKlass();
                elements = pm.findAll(klass);
            }
        } catch (PersistenceManagerException e) {
            log.error("erro ao tentar montar combo de " + getClassName(), e);
            // A persistence failure is logged and rethrown as AbortProcessingException, which
            // stops the JSF event processing.
            throw new AbortProcessingException(e);
        }
        return elements;
    }

    private boolean usesFilter() {
        if(filter != null) return true;
        return false;
    }

    public Filter<X> getFilter() {
        return filter;
    }

    @Override
    protected String getLabel(X element) {
        // For example, codigo 10 and nome "Sangue" give the label "10 - Sangue".
        return element.getCodigo() + " - " + element.getNome();
    }

    @SuppressWarnings("unchecked")
    private Class<X> getKlass() {
        if(klass == null) {
            String className = getClassName();
            try {
                // The class is resolved once and then cached. An unknown name is logged and
                // becomes AbortProcessingException.
                klass = (Class<X>) Class.forName(className);
            } catch (ClassNotFoundException e) {
                log.error("Uma classe desconhecida foi configurada pra o ComboBB + " + className, e);
                throw new AbortProcessingException(e);
            }
        }
        return klass;
    }

    @SuppressWarnings("unchecked")
    private PersistenceManager<X, Key> getPersistenceManager() {
		if(pm == null) {
			// The manager is located once and kept in the field. The local variable in getElements
			// reads it through this method.
			pm = (PersistenceManager<X, Key>) LocatorFactory.getLocator().locate(getPersistenceManagerUri());
	    }
	    return pm;
	}

    public String getPersistenceManagerUri() {
        return persistenceManagerUri;
    }

    public void setPersistenceManagerUri(String persistenceManagerUri) {
        this.persistenceManagerUri = persistenceManagerUri;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFilter(Filter<X> filter) {
        this.filter = filter;
    }
}
