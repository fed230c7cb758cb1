/*
 * Fills a compiled JasperReports template and exports the result in several formats. A subclass
 * turns a Filter into parameters. setFiltro or setParams then fills the template, loaded from the
 * classpath as reportName plus ".jasper", against either a given JRDataSource or a JNDI
 * connection, and keeps the resulting JasperPrint. Every output method reads that stored print, so
 * a setter must succeed first; otherwise getJasperPrint throws IllegalStateException. The export
 * configurations are static and shared by all instances.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;

import java.awt.Image;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.fill.JRFileVirtualizer;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.ExporterInput;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleTextExporterConfiguration;
import net.sf.jasperreports.export.SimpleTextReportConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;
import net.sf.jasperreports.export.WriterExporterOutput;

import org.apache.commons.io.IOUtils;

public abstract class Report {
	private static final String ISO_8859_1 = "ISO-8859-1";
	
	/**
	 * The text exporter maps page coordinates onto a character grid, so a page 595 units wide
	 * divided by 5 gives 119 columns, and the height divided by 12 gives the row count.
	 */
	private static final SimpleTextReportConfiguration TXT_REPORT_CONF = new SimpleTextReportConfiguration();
	private static final SimpleTextExporterConfiguration TXT_EXPORT_CONF;
	private static final SimpleXlsxReportConfiguration XLS_REPORT_CONF;
	
	static {
		TXT_REPORT_CONF.setCharWidth(5F);
		TXT_REPORT_CONF.setCharHeight(12F);

		TXT_EXPORT_CONF = new SimpleTextExporterConfiguration();
		TXT_EXPORT_CONF.setLineSeparator("\r\n");
		
		XLS_REPORT_CONF = new SimpleXlsxReportConfiguration();
		// This stays under the 65536-row limit of the XLS format; once a sheet is full, further
		// rows continue on a new sheet.
		XLS_REPORT_CONF.setMaxRowsPerSheet(65535); //por formato excel
		XLS_REPORT_CONF.setOnePagePerSheet(Boolean.FALSE);
		XLS_REPORT_CONF.setWhitePageBackground(Boolean.FALSE);
		XLS_REPORT_CONF.setRemoveEmptySpaceBetweenRows(Boolean.TRUE);
		XLS_REPORT_CONF.setRemoveEmptySpaceBetweenColumns(Boolean.TRUE);
	}
	
	private String reportName;
	/**
	 * Stays null until a setter fills the report, and is replaced on each later successful fill.
	 */
	private JasperPrint jasperPrint;
	/**
	 * Holds the swapped pages of jasperPrint; cleaned up when a later fill replaces it.
	 */
	private JRFileVirtualizer virtualizer;

	public Report(String reportName) {
		this.reportName = reportName;
	}

	protected abstract Map<String, Object> createParams(Filter<?> filtro);

	/**
	 * If the filled report has no pages, EmptyReportException is thrown before the assignment, so
	 * jasperPrint keeps its previous value.
	 */
	public void setFiltro(Filter<?> filtro) throws EmptyReportException {
		Map<String, Object> params = createParams(filtro);
		setParams(params);
	}

	/**
	 * With no data source, the template runs its own query over a connection from DSConnection.
	 */
	public void setParams(Map<String, Object> params) throws EmptyReportException {
		this.jasperPrint = createReport(params, null);
	}

	public void setParams(Map<String, Object> params, JRDataSource dataSource) throws EmptyReportException {
		this.jasperPrint = createReport(params, dataSource);
	}

	public Image getAsImage(int pageIndex) {
		return createPageImage(pageIndex);
	}

	private Image createPageImage(int pageIndex) {
		try {
			// pageIndex is zero-based, and a zoom of 1f renders the page at its own size.
			return JasperPrintManager.printPageToImage(getJasperPrint(), pageIndex, 1f);
		} catch (JRException e) {
			throw new UnexpectedException(e, "Nao foi possivel exibir imagem para " + this.reportName);
		}
	}

	public int getNumberOfPages() {
		return getJasperPrint().getPages().size();
	}

	/**
	 * HTML has no enum constant, so printToHTML is only reachable by calling it directly.
	 */
	public void print(OutputStream output, FormaExibicaoRelatorio forma) {
		switch (forma) {
		case TXT:
			printToTXT(output);
			break;
		case PDF:
			printToPDF(output);
			break;
		case EXCEL:
			printToExcel(output);
			break;
		case RICHTEXT:
			printToRTF(output);
			break;
		default:
			throw new UnexpectedException("tipo de relatorio desconhecido: " + forma);
		}
	}

	public void printToPDF(OutputStream output) {
		try {
			JasperExportManager.exportReportToPdfStream(getJasperPrint(), output);
		} catch (JRException e) {
			throw new UnexpectedException(e, "Nao foi possivel gerar o relatorio pdf para " + this.reportName + " no arquivo " + output);
		}
	}

	public void printToHTML(OutputStream output) {
		HtmlExporter htmlExporter = new HtmlExporter();
		setExporterInput(htmlExporter);
		htmlExporter.setExporterOutput(new SimpleHtmlExporterOutput(output, ISO_8859_1));
		export(htmlExporter);
	}

	public void printToRTF(OutputStream output) {
		JRRtfExporter rtfExporter = new JRRtfExporter();
		setExporterInputOutputWriter(rtfExporter, output);
		export(rtfExporter);
	}

	public void printToTXT(OutputStream output) {
		JRTextExporter textExporter = new JRTextExporter();
		setExporterInputOutputWriter(textExporter, output);
		textExporter.setConfiguration(TXT_EXPORT_CONF);
		// The two setConfiguration overloads take distinct configuration types, so the second call
		// does not replace the first.
		textExporter.setConfiguration(TXT_REPORT_CONF);
		export(textExporter);
	}

	public void printToExcel(OutputStream output) {
		JRXlsExporter excelExporter = new JRXlsExporter();
		setExporterInput(excelExporter);
		excelExporter.setExporterOutput(new SimpleOutputStreamExporterOutput(output));
		excelExporter.setConfiguration(XLS_REPORT_CONF);
		export(excelExporter);
	}
		
	
	/**
	 * Used by exporters that write bytes to the stream. setExporterInputOutputWriter instead wraps
	 * the stream in an ISO-8859-1 writer for character-based exporters.
	 */
	private void setExporterInput(Exporter<ExporterInput, ?, ?, ?> exporter) {
		exporter.setExporterInput(new SimpleExporterInput(getJasperPrint()));
	}

	private void setExporterInputOutputWriter(Exporter<ExporterInput, ?, ?, WriterExporterOutput> exporter, OutputStream output) {
		exporter.setExporterInput(new SimpleExporterInput(getJasperPrint()));
		exporter.setExporterOutput(new SimpleWriterExporterOutput(output, ISO_8859_1));
	}

	/**
	 * Wraps export failures in UnexpectedException with the report name. The output stream is left
	 * open because the caller owns it.
	 */
	private void export(Exporter<?, ?, ?, ?> exporter) {
		try {
			exporter.exportReport();
		} catch (JRException e) {
			String msg = "Nao foi possivel gerar o relatorio para " + this.reportName;
			throw new UnexpectedException(e, msg);
		}
	}

	private JasperPrint createReport(Map<String, Object> params, JRDataSource dataSource) throws EmptyReportException {
				JasperPrint reportPrint;

		// The virtualizer keeps at most 50 pages in memory and swaps the rest to the temp
		// directory. It is passed in through the caller's map, so params must be mutable.
		JRFileVirtualizer fileVirtualizer = new JRFileVirtualizer(50, System.getProperty("java.io.tmpdir"));
		params.put("REPORT_VIRTUALIZER", fileVirtualizer);
		InputStream inputStream = createInputStream();
		Connection conn = null;
		boolean filled = false;
		try {
			if (dataSource != null) {
				reportPrint = JasperFillManager.fillReport(inputStream, params, dataSource);
			} else {
				conn = DSConnection.getConnection();
				reportPrint = JasperFillManager.fillReport(inputStream, params, conn);
			}
			// This check sits inside the try, so the finally block still closes the stream and the
			// connection before the exception leaves.
			if (reportPrint.getPages().isEmpty()) {
				throw new EmptyReportException();
			}
			filled = true;
		} catch (JRException e) {
			throw new UnexpectedException(e, "falha ao prencher relarorio " + this.reportName);
		} finally {
			if (!filled) {
				fileVirtualizer.cleanup();
			}
			IOUtils.closeQuietly(inputStream);
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					// A close failure thrown here replaces any exception already in flight,
					// including EmptyReportException.
					if (filled) {
						fileVirtualizer.cleanup();
					}
					throw new UnexpectedException(e, "falha ao tentat fechar a conexao do relatorio " + this.reportName);
				}
			}
		}

		if (this.virtualizer != null) {
			this.virtualizer.cleanup();
		}
		this.virtualizer = fileVirtualizer;
		return reportPrint;
	}

	/**
	 * Subclasses may override this method. By default it resolves reportName against the classpath
	 * root, so "vendas" loads "vendas.jasper"; a missing resource fails immediately instead of
	 * passing null to the filler.
	 */
	protected InputStream createInputStream() {
		String reportFileName = this.reportName + ".jasper";
		InputStream inputStream = getClass().getClassLoader().getResourceAsStream(reportFileName);
		if (inputStream == null) {
			throw new UnexpectedException("Nao foi possivel encontrar um relatorio chamado " + reportFileName);
		}
		return inputStream;
	}

	/**
	 * This guard is shared by every page, image and export method.
	 */
	private JasperPrint getJasperPrint() {
		if (this.jasperPrint == null) {
			throw new IllegalStateException("Ã‰ preciso setar um filtro antes de usar o report");
		}
		return this.jasperPrint;
	}

	public String getName() {
		return this.reportName;
	}
}
