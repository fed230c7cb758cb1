/*
 * Fills a compiled JasperReports template into a JasperPrint, then exports it to PDF, HTML or XLS,
 * renders pages as images, or sends it to a printer. setFilter must be called first. It builds
 * parameters through the subclass's createParams and adds a file virtualizer. It then loads the
 * template from the classpath, fills it over the subclass's connection and stores the result.
 * Every export, page count and image call then reads that result through getJasperPrint, and each
 * new filter replaces it. Failures are rethrown as UnexpectedException, except in print, which
 * raises a coded ReportException when no printer is available.
 */
package br.gov.drarirel.commons.report.jr;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.Report;
import br.gov.drarirel.commons.report.ReportException;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.fill.JRFileVirtualizer;

import org.apache.commons.io.IOUtils;

/**
 * Implementacao de relatorio jasperreports.
 */
public abstract class JRReport implements Report {

	/**
	 * Used in every error message and, with ".jasper" appended, as the classpath resource name of
	 * the template.
	 */
	private String reportName;
	/**
	 * Filled report; it stays null until setFilter runs, which is why all reads go through
	 * getJasperPrint.
	 */
	private JasperPrint jasperPrint;

	public JRReport(String reportName) {
		this.reportName = reportName;
	}

	public void setFilter(Filter<?> filtro) {
		// The fill happens right here, so the database query runs when the filter is set, not when
		// the report is exported.
		this.jasperPrint = createReport(filtro);
	}

	public Image getAsImage(int pageNum) {
		try {
			// The last argument is a zoom ratio of 1, so the page is drawn at its designed size.
			return JasperPrintManager
					.printPageToImage(getJasperPrint(), pageNum, 1);
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel exibir imagem para " + reportName);
		}
	}

	public int getNumberOfPages() {
		return getJasperPrint().getPages().size();
	}

	public void printToPDF(String fileName) {
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(fileName);
			printToPDF(fileOutputStream);
		} catch (FileNotFoundException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio pdf para " + reportName
							+ " no arquivo " + fileName);
		} finally {
			// This finally block runs even when the export throws; an IOException from flush or
			// close is thrown from here and takes the place of any exception already in flight.
			if (fileOutputStream != null) {
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (IOException e) {
					throw new UnexpectedException(e,
							"Erro ao fechar o arquivo " + fileName);
				}
			}
		}
	}

	@Override
	public void printToPDF(OutputStream oOutputStream) {
		try {
			// The stream is not closed here; the String overload closes its own file stream after
			// this returns.
			JasperExportManager.exportReportToPdfStream(getJasperPrint(), oOutputStream);
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio pdf para " + reportName);
		}
	}

	public void printToHTML(String fileName) {
		try {
			JasperExportManager.exportReportToHtmlFile(getJasperPrint(),
					fileName);
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio html para " + reportName
							+ " no arquivo " + fileName);
		}
	}

	public void printToExcel(String fileName) {
		// The whole workbook is built in memory first, so an export failure throws before the
		// target file is opened or created.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		JRXlsExporter excelExporter = new JRXlsExporter();
		excelExporter.setParameter(JRExporterParameter.JASPER_PRINT,
				getJasperPrint());
		excelExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, bos);
		try {
			excelExporter.exportReport();
		} catch (JRException e1) {
			throw new UnexpectedException(e1,
					"Nao foi possivel gerar o relatorio excel para "
							+ reportName + " no arquivo " + fileName);
		}

		OutputStream os = null;
		try {
			os = new FileOutputStream(fileName);
			os.write(bos.toByteArray());
			os.flush();
			os.close();
		} catch (FileNotFoundException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel encontrar o arquivo " + fileName);
		} catch (IOException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio excel para "
							+ reportName + " no arquivo " + fileName);
		} finally {
			IOUtils.closeQuietly(os);
		}
	}

	private JasperPrint createReport(Filter<?> filtro) {
		Map<String, Object> params = createParams(filtro);
		// The virtualizer keeps up to 50 pages in memory and moves the rest to files under
		// java.io.tmpdir, which bounds memory use for large reports.
		params.put(JRParameter.REPORT_VIRTUALIZER, new JRFileVirtualizer(50,
				System.getProperty("java.io.tmpdir")));
		InputStream is = createInputStream();
		// A new connection is requested for every fill and is closed below after the fill.
		Connection conn = getConnection();
		try {
			JasperPrint reportPrint = JasperFillManager.fillReport(is, params, conn);
			conn.close();
			return reportPrint;
		} catch (JRException e) {
			try {
				conn.close();
			} catch (SQLException e2) {
			}
			throw new UnexpectedException(e,
					"falha ao prencher relarorio " + reportName);
		} catch (SQLException e) {
			throw new UnexpectedException(e,
					"falha ao tentat fechar a conexao do relatorio " + reportName);
		}
	}

	/**
	 * Called once per setFilter; createReport closes the returned connection after the fill, whether
	 * it succeeds or fails.
	 */
	protected abstract Connection getConnection();

	protected InputStream createInputStream() {
		// For example, reportName "patients" is looked up as the resource patients.jasper through
		// this class's class loader.
		String reportFileName = reportName + ".jasper";
		InputStream is = getClass().getClassLoader().getResourceAsStream(
				reportFileName);
		// A missing resource fails here with the file name in the message, before the fill is
		// given a null stream.
		if (is == null) {
			throw new UnexpectedException(
					"Nao foi possivel encontrar um relatorio chamado "
							+ reportFileName);
		}
		return is;
	}

	private JasperPrint getJasperPrint() {
		// Guards every consumer against use before setFilter has been called.
		if (jasperPrint == null) {
			throw new IllegalStateException(
					"É preciso setar um filtro antes de usar o report");
		}
		return jasperPrint;
	}

	/**
	 * The returned map must be mutable, because createReport adds the virtualizer entry to it.
	 */
	protected abstract Map<String, Object> createParams(Filter<?> filtro);

	public String getName() {
		return reportName;
	}

	public void print() throws ReportException {
		try {
			// Passing true shows the system print dialog before printing.
			JasperPrintManager.printReport(getJasperPrint(), true);
		} catch (JRException e) {
			// A print failure while no printer is installed becomes a ReportException with a
			// message code; any other failure stays an UnexpectedException.
			if (!JRPrintServiceExporter.checkAvailablePrinters()) {
				throw new ReportException(e, "erro.report.print.noprinter");
			}
			throw new UnexpectedException(e,
					"Nao foi possivel imprimir o relatorio " + reportName);
		}
	}
}
