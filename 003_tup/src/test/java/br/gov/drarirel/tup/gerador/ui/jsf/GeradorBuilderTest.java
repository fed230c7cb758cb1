/*
 * The competência file: a zip with one fixed-width text file per table in the layout the desktop imports, the format
 * version and the extra material.
 */
package br.gov.drarirel.tup.gerador.ui.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.servlet.AmbienteJetty;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * Generates the competência file for 02/2010 and checks the zip it writes: the name prefix, the
 * version entry, the presence of leiame.txt, and two fields of one procedure row, which are cut
 * out of the fixed-width line using the positions given in the layout file.
 */
public class GeradorBuilderTest {

	@Test
	public void geraOsArquivosDaCompetenciaNoLayoutDoDesktop() throws Exception {
		AmbienteJetty.contexto();
		// execute writes the zip and returns its path, which the rest of the test opens.
		String caminho = GeradorBuilder.execute(Competencia.fromString("02/2010"));
		assertTrue(new File(caminho).getName().startsWith("TabelaUnificada_201002_v"));
		try (ZipFile zip = new ZipFile(caminho)) {
			assertEquals("1.1", IOUtils.toString(zip.getInputStream(zip.getEntry("versao")), "ISO-8859-1"));
			assertNotNull(zip.getEntry("leiame.txt"));
			List<String> layout = IOUtils.readLines(zip.getInputStream(zip.getEntry("tb_procedimento_layout.txt")), "ISO-8859-1");
			List<String> linhas = IOUtils.readLines(zip.getInputStream(zip.getEntry("tb_procedimento.txt")), "ISO-8859-1");
			// get() throws when no row starts with this code, so a missing procedure fails the
			// test here.
			String consulta = linhas.stream().filter(l -> l.startsWith("0301010072")).findFirst().get();
			assertTrue(consulta.endsWith("201002"));
			assertEquals("0000001200", coluna(layout, consulta, "VL_SA"));
			assertEquals("9999", coluna(layout, consulta, "QT_DIAS_PERMANENCIA"));
		}
	}

	/**
	 * Each layout line is comma-separated: the field name at index 0, the 1-based start at index 2
	 * and the inclusive end at index 3. A start of 5 and an end of 14 give substring(4, 14), which
	 * is ten characters.
	 */
	private static String coluna(List<String> layout, String linha, String nome) {
		for (String l : layout) {
			String[] c = l.split(",");
			if (c[0].equals(nome)) {
				return linha.substring(Integer.parseInt(c[2]) - 1, Integer.parseInt(c[3]));
			}
		}
		throw new AssertionError(nome);
	}
}
