/*
 * Source of the SQL of a report run over JDBC: builds the query for a filter and binds the
 * filter's values to its parameters.
 */
package br.gov.drarirel.commons.report;

import br.gov.drarirel.commons.model.Filter;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface ReportSqlBuilder {

	String buildSqlQuery(Filter<?> filtro);

	void fillPreparedStatements(PreparedStatement ps, Filter<?> filtro) throws SQLException;
}
