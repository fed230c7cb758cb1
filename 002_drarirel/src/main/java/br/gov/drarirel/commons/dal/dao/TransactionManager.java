/*
 * Begins, commits or rolls back a data access transaction; failures surface as DalException.
 */
package br.gov.drarirel.commons.dal.dao;

import br.gov.drarirel.commons.dal.exceptions.DalException;

public interface TransactionManager {

	void beginTransation() throws DalException;

	void commitTransation() throws DalException;

	void rollbackTransation() throws DalException;
}
