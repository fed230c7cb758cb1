/*
 * Runs one ordered scenario against the competência manager that the desktop locates, over the
 * banks CompetenciasImportadas fills, each step relying on the state left by the one before. The
 * competência is switched and the manager then refuses two imports, one already imported and one
 * with an empty procedure table. 02/2010 is removed and imported again, and 01/2010 is reimported
 * with the overwrite flag. The scenario ends with both competências present and 01/2010 as the
 * working one, the state other tests expect.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

import static br.gov.drarirel.tup.common.core.competenciamanager.CompetenciasImportadas.FEVEREIRO;
import static br.gov.drarirel.tup.common.core.competenciamanager.CompetenciasImportadas.JANEIRO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.competenciamanager.util.ImportacaoException;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** Import, use, refuse a second import or a file with an empty procedure table, and remove competências, as the desktop's views do. */
public class CompetenciaManagerImplTest {

	/**
	 * An empty FiltroProcedimento counts every procedure in the current working competência.
	 */
	private long procedimentos() throws Exception {
		PersistenceManager<?, ?> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
		return pm.count(new FiltroProcedimento());
	}

	@Test
	public void importaUsaRecusaReimportacaoERemove() throws Exception {
		CompetenciaManager cm = CompetenciasImportadas.usando(JANEIRO);
		// The current DAO context is named after the working competência, "01/2010".
		assertEquals("01/2010", cm.getCurrentDaoContext());
		long procedimentosJaneiro = procedimentos();
		cm.setCompetenciaDeTrabalho(FEVEREIRO);
		// 02/2010 has exactly one procedure more: 0407040102, which only February finds by
		// "crural".
		assertEquals(procedimentosJaneiro + 1, procedimentos());

		try {
			// With false, an already imported competência is refused. The call at the end passes
			// true and reimports instead.
			cm.importarCompetencia(CompetenciasImportadas.zip(JANEIRO), false);
			fail("01/2010 já foi importada");
		} catch (ImportacaoException e) {
			assertEquals("msg.importacao.arquivo.jaImportado", e.getMessage());
		}
		File vazio = File.createTempFile("vazio", ".zip");
		vazio.deleteOnExit();
		// Try-with-resources closes the zip, writing its directory, before the import reads the
		// file, which holds only an empty tb_procedimento.txt.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(vazio))) {
			zip.putNextEntry(new ZipEntry("tb_procedimento.txt"));
		}
		try {
			cm.importarCompetencia(vazio, false);
			fail("tb_procedimento.txt vazio");
		} catch (ImportacaoException e) {
			assertEquals("msg.importacao.arquivo.invalido", e.getMessage());
		}

		// Removing FEVEREIRO while it is the working competência leaves JANEIRO as the working
		// one. FEVEREIRO is then imported again for the tests that share these banks.
		cm.removerCompetencia(FEVEREIRO);
		assertFalse(cm.listaCompetenciasDisponiveis().contains(FEVEREIRO));
		assertEquals(JANEIRO, cm.getCompetenciaDeTrabalho());
		cm.importarCompetencia(CompetenciasImportadas.zip(FEVEREIRO), false);
		assertTrue(cm.listaCompetenciasDisponiveis().contains(FEVEREIRO));
		cm.importarCompetencia(CompetenciasImportadas.zip(JANEIRO), true); // reimporta a de trabalho
		// Reimporting the working competência keeps it as the working one.
		assertEquals(JANEIRO, cm.getCompetenciaDeTrabalho());
	}
}
