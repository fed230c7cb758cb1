/*
 * Base for one database tied to a Competencia, which registers and drops a DAO context named after
 * that Competencia's toString. addContext builds a child of the default factory's DaoContext,
 * copies the subclass parameters plus context.name into it and registers it. remove destroys the
 * database first and then unregisters the context. Subclasses supply the connection, the
 * Competencia, the parameters and the destruction.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.util;

import br.gov.drarirel.commons.dal.factory.DaoContext;
import br.gov.drarirel.commons.dal.factory.DaoFactory;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

public abstract class Banco {

	public abstract Connection getConnection();

	public abstract Competencia getCompetencia();

	public void remove() {
		destruir();
		removeContext();
	}

	private void removeContext() {
		String contextName = getContextName();
		DaoFactory.removeContext(contextName);
	}

	/**
	 * addContext and remove both derive the name here, so getCompetencia must return the same
	 * value between them or a different context is removed.
	 */
	public String getContextName() {
		return getCompetencia().toString();
	}

	/**
	 * Destroi o banco que está sendo gerenciado. <br>
	 * Remove o banco do disco, drop database, ou o que for.
	 */
	protected abstract void destruir();

	public void addContext() {
		DaoContext parent = DaoFactory.getInstance("default").getDaoContext();

		String contextName = getContextName();
		DaoContext daoContext = new DaoContext(contextName, parent);

		Map<String, String> contextParams = getContextParams();
		// The map from getContextParams is written to here, so subclasses must return a mutable
		// map.
		contextParams.put("context.name", contextName);

		addContextParams(daoContext, contextParams);
		DaoFactory.addContext(daoContext);
	}

	private void addContextParams(DaoContext daoContext, Map<String, String> contextParams) {
		for (Map.Entry<String, String> param : contextParams.entrySet()) {
			daoContext.addParams(param.getKey(), param.getValue());
		}
	}

	protected abstract Map<String, String> getContextParams();

	protected Connection getConnection(String driver, String url, Properties params) {
		try {
			Class.forName(driver);
			return DriverManager.getConnection(url, params);
		} catch (SQLException e) {
			throw new UnexpectedException(e, "falha ao tentar abrir conexão com banco", driver, url);
		} catch (ClassNotFoundException e) {
			throw new UnexpectedException(e, "driver " + driver + " nao encontrado", driver, url);
		}
	}
}
