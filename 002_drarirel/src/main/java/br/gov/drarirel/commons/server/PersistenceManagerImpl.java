/*
 * Routes each call through DaoFactory, in the context getContextName() names ("default" when it
 * names none), to the DAO registered for the entity. While getContextName() names none (the desktop
 * before its first competência is imported: no database is open), exists answers false. Writes run in a Hibernate transaction, and
 * DAL failures come back as PersistenceManagerException with the DAL's message key and parameters
 * (the last one is also left in the Clipboard under "exception-dal").
 */
package br.gov.drarirel.commons.server;

import br.gov.drarirel.commons.clipboard.Clipboard;
import br.gov.drarirel.commons.dal.dao.Dao;
import br.gov.drarirel.commons.dal.dao.TransactionManager;
import br.gov.drarirel.commons.dal.dao.hibernate.TransactionManagerHibernate;
import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.dal.factory.DaoFactory;
import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class PersistenceManagerImpl<X, K> implements PersistenceManager<X, K> {

	private static final String EXCEPTION_DAL_CLIPBOARD = "exception-dal";

	public PersistenceManagerImpl() {
	}

	/**
	 * Subclasses override this to choose another DaoFactory context. Returning null still sends
	 * reads and writes to the default context through getDaoFactory, and it makes exists answer
	 * false.
	 */
	protected String getContextName() {
		return DaoFactory.DEFAULT_CONTEXT;
	}

	private DaoFactory getDaoFactory() {
		String contextName = getContextName();
		return DaoFactory.getInstance(contextName == null ? DaoFactory.DEFAULT_CONTEXT : contextName);
	}

	private Dao<Object, Object> getDao(Class<?> entity) {
		return getDaoFactory().getDao(entity);
	}

	private Dao<Object, Object> getDao(Filter<?> filtro) throws PersistenceManagerException {
		// Walks up the superclass chain from the filter's own class and takes the first level
		// where Filter's first type parameter resolves to a Class. So a subclass of a filter bound
		// to an entity finds that entity one level up. If no level yields a Class, the call fails
		// before any DAO is reached.
		for (Class<?> k = filtro.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
			Type entity = Reflection.getClassParameters(k, Filter.class, 0);
			if (entity instanceof Class<?>) {
				return getDao((Class<?>) entity);
			}
		}
		throw new PersistenceManagerException("erro.persistenceManager.filtroSemEntidade", filtro.getClass().getName());
	}

	/**
	 * The DAL exception stays attached as the cause of the exception returned to the caller.
	 */
	private PersistenceManagerException wrap(AppException e) {
		Clipboard.put(EXCEPTION_DAL_CLIPBOARD, e);
		return new PersistenceManagerException(e, e.getMessage(), e.getParametros());
	}

	@SuppressWarnings("unchecked")
	public <T> T findByKey(Object key, Class<T> klass) throws ObjectNotFoundException, PersistenceManagerException {
		try {
			return (T) getDao(klass).findByKey(key);
		} catch (DalException e) {
			throw wrap(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> findByFilter(Filter<T> filtro) throws PersistenceManagerException {
		try {
			return (Collection<T>) getDao(filtro).findByFilter((Filter<Object>) filtro);
		} catch (DalException e) {
			throw wrap(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T findUniqueByFilter(Filter<T> filtro) throws PersistenceManagerException {
		try {
			return (T) getDao(filtro).findUniqueByFilter((Filter<Object>) filtro);
		} catch (DalException e) {
			throw wrap(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> findAll(Class<T> klass) throws PersistenceManagerException {
		try {
			return (Collection<T>) getDao(klass).findAll();
		} catch (DalException e) {
			throw wrap(e);
		}
	}

	@SuppressWarnings("unchecked")
	public boolean exists(Filter<?> filtro) throws PersistenceManagerException {
		// Only exists tests for a null context; count and the find methods go on to the default
		// context.
		if (getContextName() == null) {
			return false;
		}
		try {
			return getDao(filtro).exists((Filter<Object>) filtro);
		} catch (DalException e) {
			throw wrap(e);
		}
	}

	@SuppressWarnings("unchecked")
	public long count(Filter<?> filtro) throws PersistenceManagerException {
		try {
			return getDao(filtro).count((Filter<Object>) filtro);
		} catch (DalException e) {
			throw wrap(e);
		}
	}

	/** One write of the entity's DAO, run by the DAO inside a transaction. */
	private interface Escrita<R> {
		R executar(Dao<Object, Object> dao) throws AppException;
	}

	private <R> R emTransacao(Class<?> entity, Escrita<R> escrita) throws PersistenceManagerException {
		// The DAO is looked up before the transaction begins, so a lookup failure leaves nothing
		// to roll back. The transaction manager is built from the DAO parameters of that same
		// entity.
		Dao<Object, Object> dao = getDao(entity);
		TransactionManager transacao = new TransactionManagerHibernate(getDaoFactory().getDaoParams(entity));
		try {
			transacao.beginTransation();
			R resultado = escrita.executar(dao);
			transacao.commitTransation();
			return resultado;
		} catch (AppException e) {
			desfazer(transacao);
			throw wrap(e);
		} catch (RuntimeException e) {
			desfazer(transacao);
			throw e;
		}
	}

	private void desfazer(TransactionManager transacao) {
		try {
			transacao.rollbackTransation();
		} catch (RuntimeException | DalException e) {
			// the failure that caused the rollback is the one reported
		}
	}

	@SuppressWarnings("unchecked")
	public K insert(final X x) throws PersistenceManagerException {
		// x.getClass() chooses the DAO, so a null entity throws NullPointerException before any
		// transaction opens. The returned key is whatever the DAO's insert gives back, cast
		// unchecked to K.
		return emTransacao(x.getClass(), new Escrita<K>() {
			public K executar(Dao<Object, Object> dao) throws AppException {
				return (K) dao.insert(x);
			}
		});
	}

	public void insert(final Collection<? extends X> xs) throws PersistenceManagerException {
		// An empty collection returns without opening a transaction. Otherwise the runtime class
		// of the first element chooses the one DAO used for every element, and a failing insert
		// rolls back the ones before it.
		if (xs.isEmpty()) {
			return;
		}
		emTransacao(xs.iterator().next().getClass(), new Escrita<Object>() {
			public Object executar(Dao<Object, Object> dao) throws AppException {
				// The loop iterates over a copy of xs, not over xs itself, while the inserts run.
				for (X x : new ArrayList<X>(xs)) {
					dao.insert(x);
				}
				return null;
			}
		});
	}

	public void update(final X x) throws PersistenceManagerException {
		// A single update runs as a one-element batch in its own transaction, so it gets the same
		// rollback and wrapping.
		update(Collections.singletonList(x));
	}

	public void update(final Collection<? extends X> xs) throws PersistenceManagerException {
		if (xs.isEmpty()) {
			return;
		}
		emTransacao(xs.iterator().next().getClass(), new Escrita<Object>() {
			public Object executar(Dao<Object, Object> dao) throws AppException {
				for (X x : new ArrayList<X>(xs)) {
					dao.update(x);
				}
				return null;
			}
		});
	}

	public void remove(final X x) throws PersistenceManagerException {
		emTransacao(x.getClass(), new Escrita<Object>() {
			public Object executar(Dao<Object, Object> dao) throws AppException {
				// The backing beans reload the entity by key before handing it to remove, so
				// removeElement receives the stored state.
				dao.removeElement(x);
				return null;
			}
		});
	}
}
