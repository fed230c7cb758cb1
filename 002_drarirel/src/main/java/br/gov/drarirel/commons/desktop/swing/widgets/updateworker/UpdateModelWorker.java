/*
 * Runs a persistence query off the Swing event thread and hands the result to a ModelUpdater.
 * doInBackground looks up the persistence manager through the locator. It queries by filter when
 * one is given, or loads every instance of the class otherwise, and stores the outcome in a field
 * shared with done(). When the lookup or query throws, the field becomes an empty list, so done()
 * passes the updater an empty collection.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.updateworker;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.util.Collection;
import java.util.Collections;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * Faz a consulta em background e entrega o resultado montado ao
 * {@link ModelUpdater}.
 * 
 * @param <X>
 *            classe do model
 */
public class UpdateModelWorker<X> extends
		SwingWorker<Collection<? extends X>, X> {
	private final static Logger log = Logger
			.getLogger(UpdateModelWorker.class);
	private Class<X> klass;
	private Filter<X> filtro;
	private ModelUpdater<X> modelUpdater;
	/**
	 * Written on the worker thread and read in done() on the event thread; volatile makes the
	 * write visible there.
	 */
	private volatile Collection<? extends X> resultadoBusca;

	public UpdateModelWorker(Class<X> klass, Filter<X> filtro,
			ModelUpdater<X> modelUpdater) {
		this.klass = klass;
		this.filtro = filtro;
		this.modelUpdater = modelUpdater;
	}

	@Override
	protected Collection<? extends X> doInBackground() {
		try {
			PersistenceManager<X, ?> pm = LocatorFactory
					.getLocator().locate("service://persistenceManager");

			if (filtro != null) {
				resultadoBusca = pm.findByFilter(filtro);
			} else {
				resultadoBusca = pm.findAll(klass);
			}

		} catch (PersistenceManagerException ex) {
			resultadoBusca = Collections.EMPTY_LIST;
			log.error("Erro ao consultar em background.", ex);
		} catch (Throwable ex) {
			resultadoBusca = Collections.EMPTY_LIST;
			log.error("Erro gravissimo ao consultar em background.", ex);
			// Marks the worker cancelled; SwingWorker still calls done(), which delivers the empty
			// list.
			super.cancel(true);
		}
		return resultadoBusca;
	}

	@Override
	protected void done() {
		// Locking the updater serialises delivery with any other code that synchronises on the
		// same updater.
		synchronized (modelUpdater) {
			modelUpdater.dataAvailable(resultadoBusca);
		}
	}

}
