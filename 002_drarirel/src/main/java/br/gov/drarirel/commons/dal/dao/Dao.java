/*
 * Data access object for one persisted entity X with key Key.
 */
package br.gov.drarirel.commons.dal.dao;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.model.Filter;

import java.util.Collection;

/**
 * Every method declares DalException; lookups, updates and removals by key or element also declare
 * ObjectNotFoundException, and insert declares ObjectExistsException.
 */
public interface Dao<X, Key> {

	X findByKey(Key key) throws DalException, ObjectNotFoundException;

	Collection<? extends X> findByFilter(Filter<? extends X> filtro) throws DalException;

	X findUniqueByFilter(Filter<? extends X> filtro) throws DalException;

	Collection<? extends X> findAll() throws DalException;

	/**
	 * Returns the stored entity's key as Key, the same type that findByKey, remove and existsKey
	 * take.
	 */
	Key insert(X x) throws DalException, ObjectExistsException;

	void update(X x) throws DalException, ObjectNotFoundException;

	void remove(Key key) throws DalException, ObjectNotFoundException;

	void removeElement(X x) throws DalException, ObjectNotFoundException;

	boolean existsKey(Key key) throws DalException;

	/**
	 * exists and count take the same filter type as findByFilter, a Filter over X or a subtype,
	 * and count returns a long rather than the rows.
	 */
	boolean exists(Filter<? extends X> filtro) throws DalException;

	long count(Filter<? extends X> filtro) throws DalException;
}
