/*
 * Spreadsheet report (POI HSSF): runs the SQL of a ReportSqlBuilder on a JNDI DataSource and
 * writes a header row of column titles, then one row per result with the values of the columns.
 */
package br.gov.drarirel.commons.report.poi;

import br.gov.drarirel.commons.report.ReportException;
import br.gov.drarirel.commons.report.ReportOutputFormat;
import br.gov.drarirel.commons.report.ReportSqlBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * setDataSourceJndiName and setSqlBuilder must be called before print, which reads both.
 */
public class POIReport {

	private final String nome;
	private final List<ColunaPOIReport> colunas;
	private String dataSourceJndiName;
	private ReportSqlBuilder sqlBuilder;

	public POIReport(String nome, List<ColunaPOIReport> colunas) {
		this.nome = nome;
		this.colunas = colunas;
	}

	public void setDataSourceJndiName(String dataSourceJndiName) {
		this.dataSourceJndiName = dataSourceJndiName;
	}

	public void setSqlBuilder(ReportSqlBuilder sqlBuilder) {
		this.sqlBuilder = sqlBuilder;
	}

	public void print(OutputStream out, ReportOutputFormat formato) throws ReportException {
		// The builder gets a null filter both here and when binding, so it must build and fill the
		// query without one; resources close in reverse order after the write, and out stays open
		// for the caller.
		try (HSSFWorkbook workbook = new HSSFWorkbook();
				Connection con = ((DataSource) new InitialContext().lookup(dataSourceJndiName)).getConnection();
				PreparedStatement ps = con.prepareStatement(sqlBuilder.buildSqlQuery(null))) {
			HSSFSheet sheet = workbook.createSheet(nome);
			// Row 0 holds the titles, so data rows start at index 1.
			HSSFRow cabecalho = sheet.createRow(0);
			for (int i = 0; i < colunas.size(); i++) {
				cabecalho.createCell(i).setCellValue(colunas.get(i).getTitulo());
				// Widths are in 1/256 of a character, e.g. 5120 gives about 20 characters.
				sheet.setColumnWidth(i, colunas.get(i).getLargura());
			}
			// Parameters are bound after the statement is prepared and before executeQuery.
			sqlBuilder.fillPreparedStatements(ps, null);
			try (ResultSet rs = ps.executeQuery()) {
				// An HSSF sheet holds at most 65536 rows, so at most 65535 result rows fit under
				// the header.
				for (int linha = 1; rs.next(); linha++) {
					HSSFRow row = sheet.createRow(linha);
					for (int i = 0; i < colunas.size(); i++) {
						// Every value is read with getString by column label and written as text,
						// so numbers and dates arrive as strings.
						row.createCell(i).setCellValue(rs.getString(colunas.get(i).getColuna()));
					}
				}
			}
			workbook.write(out);
		} catch (NamingException | SQLException | IOException e) {
			// Lookup, SQL and I/O failures are all wrapped under the same message key with their
			// cause.
			throw new ReportException(e, "erro.report.load");
		}
	}
}
