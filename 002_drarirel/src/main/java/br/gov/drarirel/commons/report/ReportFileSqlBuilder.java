/*
 * ReportSqlBuilder whose base query is the text of a SQL file, read once from the package of the
 * concrete class (Class.getResourceAsStream) in the given encoding.
 */
package br.gov.drarirel.commons.report;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public abstract class ReportFileSqlBuilder implements ReportSqlBuilder {

	private final String arquivoSql;
	private final String encoding;
	private String sql;

	public ReportFileSqlBuilder(String arquivoSql, String encoding) {
		this.arquivoSql = arquivoSql;
		this.encoding = encoding;
	}

	public String buildSqlQuery(Filter<?> filtro) {
		if (sql == null) {
			try (InputStream stream = getClass().getResourceAsStream(arquivoSql)) {
				sql = IOUtils.toString(stream, encoding);
			} catch (IOException e) {
				throw new UnexpectedException(e, "erro ao ler arquivo sql {0}", arquivoSql);
			}
		}
		return sql;
	}
}
