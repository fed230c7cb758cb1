/*
 * Entry point of the programs to their persisted entities: every call is routed to the DAO of the
 * entity (or of the filter's entity).
 */
package br.gov.drarirel.commons.server;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.util.Collection;

public interface PersistenceManager<X, K> {

	<T> T findByKey(Object key, Class<T> klass) throws ObjectNotFoundException, PersistenceManagerException;

	<T> Collection<T> findByFilter(Filter<T> filtro) throws PersistenceManagerException;

	/** null when no element matches */
	<T> T findUniqueByFilter(Filter<T> filtro) throws PersistenceManagerException;

	<T> Collection<T> findAll(Class<T> klass) throws PersistenceManagerException;

	boolean exists(Filter<?> filtro) throws PersistenceManagerException;

	long count(Filter<?> filtro) throws PersistenceManagerException;

	K insert(X x) throws PersistenceManagerException;

	/** Inserts every entity of the collection in one transaction. */
	void insert(Collection<? extends X> xs) throws PersistenceManagerException;

	void update(X x) throws PersistenceManagerException;

	void update(Collection<? extends X> xs) throws PersistenceManagerException;

	void remove(X x) throws PersistenceManagerException;
}
