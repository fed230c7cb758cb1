/*
 * Base of the consult tests: imports the synthetic competências 01/2010 and 02/2010 (target/competencias)
 * with the program's CompetenciaManager, in a temporary user.home (also the import's temp folder), at
 * most once per test class, and hands out the PersistenceManager through which the consult screens search.
 */
package br.gov.drarirel.tup;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;

public abstract class CompetenciaImportadaTestBase {

	protected static final Competencia JANEIRO = Competencia.fromString("01/2010");
	protected static final Competencia FEVEREIRO = Competencia.fromString("02/2010");

	protected static CompetenciaManager competenciaManager;
	protected static PersistenceManager<Object, Object> pm;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void importaCompetencias() throws Exception {
		if (competenciaManager == null) {
			System.setProperty("java.awt.headless", "true");
			String home = Files.createTempDirectory("tupdesk").toString();
			System.setProperty("user.home", home);
			System.setProperty("java.io.tmpdir", home);
			competenciaManager = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
			pm = (PersistenceManager<Object, Object>) LocatorFactory.getLocator().locate("service://persistenceManager");
		}
		importa(JANEIRO, "201001");
		importa(FEVEREIRO, "201002");
		competenciaManager.setCompetenciaDeTrabalho(JANEIRO);
	}

	private static void importa(Competencia competencia, String aaaamm) throws Exception {
		if (!competenciaManager.listaCompetenciasDisponiveis().contains(competencia)) {
			competenciaManager.importarCompetencia(new File("target/competencias/TabelaUnificada_" + aaaamm + ".zip"), false);
		}
	}

	/** The given property (getCodigo by default) of each object the filter finds, in the order found. */
	protected static List<Object> busca(Filter<?> filtro) throws Exception {
		return propriedade(pm.findByFilter(filtro), "codigo");
	}

	protected static List<Object> propriedade(Collection<?> objetos, String propriedade) throws Exception {
		List<Object> valores = new ArrayList<Object>();
		for (Object objeto : objetos) {
			Method get = objeto.getClass().getMethod("get" + Character.toUpperCase(propriedade.charAt(0)) + propriedade.substring(1));
			valores.add(get.invoke(objeto));
		}
		return valores;
	}

	protected static void assertBusca(Filter<?> filtro, Object... esperados) throws Exception {
		assertEquals(Arrays.asList(esperados), busca(filtro));
	}
}
