/*
 * The technical note of a competência: its changes, rendered by notaTecnica.vm to XHTML and by Flying Saucer to PDF.
 */
package br.gov.drarirel.tup.competencia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.ui.servlet.AmbienteJetty;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.competencia.report.pdf.PDFUtil;
import br.gov.drarirel.tup.competencia.report.xhtml.XHTMLUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class NotaTecnicaTest {

	@Test
	public void listaAsMudancasDaCompetenciaEmPdf() throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager<?, ?> pm = (PersistenceManager<?, ?>) LocatorFactory.getLocator().locate("service://persistenceManager");
		CompetenciaManager cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
		// The report covers the changes of the next competência to release.
		CompetenciaDisponivel competencia = cm.proximaCompetenciaDisponivelALiberar();
		// The observation text travels through the report data into the rendered page; gerarXHTML
		// writes a file and returns it.
		File xhtml = XHTMLUtil.gerarXHTML(NotaTecnicaReportDataBuilder.build(pm, competencia, "Observa\u00e7\u00e3o da CGSI"));
		String texto = FileUtils.readFileToString(xhtml, "UTF-8");
		// Procedures appear as "code - name", as in "0401010015 - CURATIVO GRAU II".
		assertTrue(texto.contains("0401010015 - CURATIVO GRAU II"));
		assertTrue(texto.contains("Observa\u00e7\u00e3o da CGSI"));
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// try-with-resources closes the XHTML file stream even if the PDF rendering throws.
		try (InputStream entrada = new FileInputStream(xhtml)) {
			PDFUtil.gerarPdf(entrada, pdf);
		}
		// Every PDF starts with "%PDF". ISO-8859-1 maps each byte to one character, so the four
		// bytes become exactly those four characters.
		assertEquals("%PDF", new String(pdf.toByteArray(), 0, 4, "ISO-8859-1"));
	}
}
