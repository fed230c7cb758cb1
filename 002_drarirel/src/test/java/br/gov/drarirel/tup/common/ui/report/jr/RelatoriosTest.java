/*
 * The desktop's reports against the synthetic competência 01/2010, imported by the program's own
 * CompetenciaManager (CompetenciasImportadas): the subgrupo consult's report filled through
 * DefaultReport, and the analytic procedure report (subreports, detail events) exported.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.report.Report;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciasImportadas;
import br.gov.drarirel.tup.grupo.modelo.FiltroGrupo;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimentosimples.ui.report.ProcedimentoReport;
import br.gov.drarirel.tup.subgrupo.modelo.FiltroSubGrupo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class RelatoriosTest {

	/**
	 * Created once per class and shared by both tests. Each test writes its own file names, so the
	 * tests don't overwrite each other's output.
	 */
	private static File pasta;

	@BeforeClass
	public static void importaCompetencia() throws Exception {
		// Runs once before any test, so both tests query the same imported data.
		CompetenciasImportadas.usando(CompetenciasImportadas.JANEIRO);
		pasta = Files.createTempDirectory("relatorios").toFile();
	}

	@Test
	public void relatorioDaConsultaDeSubGrupos() throws Exception {
		// The persistence manager is looked up by service name. It is used only to turn group code
		// "04" into the Grupo entity that FiltroSubGrupo needs.
		PersistenceManager<?, ?> pm = (PersistenceManager<?, ?>) LocatorFactory.getLocator().locate("service://persistenceManager");
		FiltroGrupo filtroGrupo = new FiltroGrupo();
		filtroGrupo.setCodigo("04");
		FiltroSubGrupo filtro = new FiltroSubGrupo();
		// findUniqueByFilter expects exactly one group with code "04".
		filtro.setGrupo(pm.findUniqueByFilter(filtroGrupo));

		Report relatorio = new DefaultReport("subGrupo");
		relatorio.setFilter(filtro);
		// The subgroups of group 04 fit on exactly one page.
		assertEquals(1, relatorio.getNumberOfPages());
		File html = new File(pasta, "subGrupo.html");
		relatorio.printToHTML(html.getPath());
		String texto = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
		assertTrue(texto.contains("Cirurgia do aparelho digestivo"));
		// The first check shows a subgroup of group 04 is rendered. This one shows a name the
		// filter should leave out is absent.
		assertTrue(!texto.contains("Consultas / Atendimentos"));

		// Reuses the same filter object with a name no subgroup has. It is set again so the report
		// is run anew, and zero pages shows that an empty result gives no page at all.
		filtro.setNome("nenhum assim");
		relatorio.setFilter(filtro);
		assertEquals(0, relatorio.getNumberOfPages());
	}

	@Test
	public void exportacaoDoAnalitico() throws Exception {
		FiltroProcedimento filtro = new FiltroProcedimento();
		// This code must bring in procedure 0407040129, which the HTML checks below look for.
		filtro.setCodigo("0407");
		Report relatorio = new ProcedimentoReport("procedimentoAnalitico");
		relatorio.setFilter(filtro);
		// Only requires that some page is produced; the exact count is not fixed.
		assertTrue(relatorio.getNumberOfPages() > 0);

		// All three formats are exported from the same filled report.
		File html = new File(pasta, "analitico.html"), pdf = new File(pasta, "analitico.pdf"), xls = new File(pasta, "analitico.xls");
		relatorio.printToHTML(html.getPath());
		relatorio.printToPDF(pdf.getPath());
		relatorio.printToExcel(xls.getPath());
		String texto = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
		assertTrue(texto.contains("0407040129 - Hernioplastia umbilical"));
		// detalhes juntos numa linha por DetalheReportListener (relatorios.events.xml); idades por FormatadorIdade
		assertTrue(texto.contains("004 - Admite perman") && texto.contains(",012 - Inclui valor da anestesia"));
		assertTrue(texto.contains("130 anos"));
		// ISO-8859-1 maps each byte to one character, so the PDF header can be read as text
		// without decoding errors.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		// A binary .xls is an OLE2 compound file, and its signature starts with byte 0xD0.
		assertEquals((byte) 0xD0, Files.readAllBytes(xls.toPath())[0]);
	}
}
