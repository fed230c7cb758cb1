/*
 * Fills a compiled ".jasper" report loaded from the classpath and keeps the resulting JasperPrint.
 * It then exports that print to PDF, HTML, RTF, text or Excel, or renders one page as an image. A
 * caller must first call setFiltro or one of the setParams methods. Every later print, image or
 * page count uses that one stored JasperPrint, and getJasperPrint throws IllegalStateException
 * until it exists. Subclasses decide how a Filter becomes the parameter map, and may change where
 * the report stream comes from.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;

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

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.fill.JRFileVirtualizer;

/**
 * Parametros, datasource e nome são equivalentes para todas as chamadas ao print
 */
public abstract class Report {
	
	private String reportName;
	/**
	 * Replaced only by a successful fill. If a fill throws, the previous print is still used by
	 * later exports.
	 */
	private JasperPrint jasperPrint;
	
	public Report(String reportName) {
		this.reportName = reportName;
	}
	
	abstract protected Map<String, Object> createParams(Filter<?> filtro);
	
	/**
	 * Converts the filter through the subclass's createParams, then fills the report from a
	 * database connection.
	 */
	public void setFiltro(Filter<?> filtro) throws EmptyReportException {
		Map<String, Object> params = createParams(filtro);
		setParams(params);
	}
	
	public void setParams(Map<String, Object> params) throws EmptyReportException {
		// A null data source makes createReport fill the report through a connection from
		// DSConnection.
		JRDataSource dataSource = null;
		jasperPrint = createReport(params, dataSource);
	}
	
	public void setParams(Map<String, Object> params, JRDataSource dataSource) throws EmptyReportException {
		jasperPrint = createReport(params, dataSource);
	}
	
	public Image getAsImage(int pageIndex) {
		return createPageImage(pageIndex);
	}

	private Image createPageImage(int pageIndex) {
		try {
			// The zoom of 1f renders the page at its designed size. An out-of-range page index
			// surfaces from JasperReports.
			return JasperPrintManager.printPageToImage(getJasperPrint(), pageIndex, 1f);
		} catch (JRException e) {
			throw new UnexpectedException(e, "Nao foi possivel exibir imagem para " + reportName);
		}
	}
	
	/**
	 * Número de paginas para o jasperPrint atual; lança IllegalStateException
	 * se chamado antes de setParams ou setFiltro
	 */
	public int getNumberOfPages() {
		return getJasperPrint().getPages().size();
	}
	
	/**
	 * Dispatches on the format to the OutputStream exporters. HTML has no FormaExibicaoRelatorio
	 * constant, so it is reachable only through printToHTML.
	 */
	public void print(OutputStream output, FormaExibicaoRelatorio forma) {
		
		switch (forma) {
			case EXCEL: printToExcel (output); break;
			case PDF: printToPDF (output); break;
			case RICHTEXT: printToRTF (output); break;
			case TXT: printToTXT (output); break;
			default: throw new UnexpectedException ("tipo de relatorio desconhecido: " + forma);
		}
	}
	
	public void printToPDF(String outputFileName) {
		try {
			JasperExportManager.exportReportToPdfFile(getJasperPrint(), outputFileName);
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio pdf para " + reportName
							+ " no arquivo " + outputFileName);
		}
	}

	public void printToPDF(OutputStream output) {
		try {
			JasperExportManager.exportReportToPdfStream(getJasperPrint(), output);
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio pdf para " + reportName
							+ " no arquivo " + output);
		}
		
	}
	
	public void printToHTML(String outputFileName) {
		try {
			JasperExportManager.exportReportToHtmlFile(getJasperPrint(), outputFileName);
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio html para " + reportName
							+ " no arquivo " + outputFileName);
		}
	}

	/**
	 * Images are not used for alignment, and the output is encoded as ISO-8859-1.
	 */
	public void printToHTML(OutputStream output) {
		try {
		    JRHtmlExporter htmlExporter = new JRHtmlExporter();
		    htmlExporter.setParameter(JRExporterParameter.JASPER_PRINT, getJasperPrint());
		    htmlExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, output);
		    htmlExporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
		    htmlExporter.setParameter(JRHtmlExporterParameter.CHARACTER_ENCODING, "ISO-8859-1"); 
		    htmlExporter.exportReport();	
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio html para " + reportName
							+ " no arquivo " + output);
		}
	}

	public void printToRTF(OutputStream output) {
		try {
			JRRtfExporter rtfExporter = new JRRtfExporter();
		    rtfExporter.setParameter(JRExporterParameter.JASPER_PRINT, getJasperPrint());
		    rtfExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, output);
		    rtfExporter.exportReport();	
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio rtf para " + reportName
							+ " no arquivo " + output);
		}
	}

	public void printToTXT(OutputStream output) {
		try {
			JRTextExporter textExporter = new JRTextExporter();
			textExporter.setParameter(JRExporterParameter.JASPER_PRINT, getJasperPrint());
			textExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, output);
			textExporter.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "ISO-8859-1");
			// The text exporter maps the layout onto a character grid of 5-unit-wide by
			// 12-unit-tall cells, and it writes lines ending in CRLF.
			textExporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, 5);
			textExporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, 12);
			textExporter.setParameter(JRTextExporterParameter.LINE_SEPARATOR, "\r\n");
			textExporter.exportReport();	
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio txt para " + reportName
							+ " no arquivo " + output);
		}
	}

	/**
	 * The whole workbook is built in memory first. If exporting fails, the UnexpectedException
	 * propagates before the file is opened, so no file is created.
	 */
	public void printToExcel(String outputFileName) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			printToExcel(bos);
			OutputStream os = new FileOutputStream(outputFileName);
			try {
				os.write(bos.toByteArray());
				os.flush();
			} finally {
				os.close();
			}
		}  catch (FileNotFoundException e) {
			throw new UnexpectedException(e, "Nao foi possivel encontrar o arquivo " + outputFileName);
		} catch (IOException e) {
			throw new UnexpectedException(e, "Nao foi possivel gerar o relatorio excel para " + reportName
							+ " no arquivo " + outputFileName);
		}
	}

	/**
	 * All pages go onto one sheet, with no forced white background, and empty space between rows
	 * is removed.
	 */
	public void printToExcel(OutputStream output) {
		JRXlsExporter excelExporter;
		try {
			excelExporter = new JRXlsExporter();
		    excelExporter.setParameter(JRExporterParameter.JASPER_PRINT, getJasperPrint());
		    excelExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, output);
		    excelExporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
		    excelExporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
		    excelExporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
		    excelExporter.exportReport();	
		} catch (JRException e) {
			throw new UnexpectedException(e,
					"Nao foi possivel gerar o relatorio excel para " + reportName
							+ " no arquivo " + output);
		}
	}
	
	private JasperPrint createReport(Map<String, Object> params, JRDataSource dataSource) throws EmptyReportException  {
	    // Pages beyond 50 in memory are swapped to files in the JVM's temporary directory.
	    JRFileVirtualizer fileVirtualizer = new JRFileVirtualizer(50, System.getProperty("java.io.tmpdir"));	  
	    // This mutates the caller's map, so a map reused for another fill already holds the
	    // previous virtualizer.
	    params.put("REPORT_VIRTUALIZER", fileVirtualizer);
	
		System.out.println("setando parametros");
		for (Map.Entry<String, ? extends Object> param : params.entrySet()) {
			System.out.println(param.getKey() + " = " + param.getValue());
		}

		
		// The stream is resolved before any connection is opened, so a missing report fails
		// without touching the database.
		InputStream is = createInputStream();
		
		JasperPrint reportPrint;
		
		Connection conn = null;
		
		try {
			
			if (dataSource == null) {
				conn = DSConnection.getConnection();
				reportPrint = JasperFillManager.fillReport(is, params, conn);
			} else {
				reportPrint = JasperFillManager.fillReport(is, params, dataSource);
			}
			
			// Zero pages is reported as a checked EmptyReportException rather than stored, so
			// jasperPrint keeps its previous value.
			if(reportPrint.getPages().isEmpty()) {
				throw new EmptyReportException();
			}
		} catch (JRException e) {
			throw new UnexpectedException(e, "falha ao prencher relarorio " + reportName);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// The report stream was only read; nothing is lost if closing it fails.
			}
			// The connection is closed on every path. An SQLException here replaces any exception
			// already propagating from the try block.
			if (conn != null) 
				try {
					conn.close();
				} catch (SQLException e) {
					throw new UnexpectedException(e, "falha ao tentat fechar a conexao do relatorio " + reportName);
				}			
		}
		return reportPrint;
	}

	/**
	 * Looks up reportName plus ".jasper" from the class loader's root, so a name like "rel/x"
	 * resolves to "rel/x.jasper". The method is protected so subclasses can supply the stream
	 * another way.
	 */
	protected InputStream createInputStream() {
		String reportFileName = reportName + ".jasper";
		InputStream is = this.getClass().getClassLoader().getResourceAsStream(reportFileName);
		if (is == null) {
			throw new UnexpectedException("Nao foi possivel encontrar um relatorio chamado " + reportFileName);
		}
		return is;
	}

	/**
	 * Guards every consumer of the print so that use before any fill fails with a clear message
	 * instead of a NullPointerException.
	 */
	private JasperPrint getJasperPrint() {
		if(jasperPrint == null) {
			throw new IllegalStateException("É preciso setar um filtro antes de usar o report");
		}
		return jasperPrint;
	}

	/**
	 * @return the reportName
	 */
	public String getName() {
		return reportName;
	}
}
