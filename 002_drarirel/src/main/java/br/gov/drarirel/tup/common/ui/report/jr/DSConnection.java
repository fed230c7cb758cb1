/*
 * Looks up a JNDI DataSource under a fixed name and hands out connections from it, turning naming
 * and SQL failures into a logged UnexpectedException. getConnection goes through getDatasource,
 * which builds a new InitialContext on every call, so no state is kept between calls.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class DSConnection {
	private static final String DATASOURCE_NAME = "java:tabelaUnificadaDS";
	private static final Logger log = Logger.getLogger(DSConnection.class);

	private DSConnection() {}

	/**
	 * The caller owns the returned connection and must close it, as Report.createReport does in
	 * its finally block.
	 */
	public static Connection getConnection() {
		try {
			return getDatasource().getConnection();
		} catch (SQLException e) {
			String errMsg = "erro ao tentar pegar conexado de forma esdrÃºxula";
			log.error(errMsg, e);
			throw new UnexpectedException(e, errMsg);
		}
	}

	public static DataSource getDatasource() {
		try {
			InitialContext initialContext = new InitialContext();
			DataSource ds;
			ds = (DataSource) initialContext.lookup(DATASOURCE_NAME);
			return ds;
		} catch (NamingException e) {
			String errMsg = "erro ao tentar pegar datasource em " + DATASOURCE_NAME;
			log.error(errMsg, e);
			throw new UnexpectedException(e, errMsg);
		}
	}
}
