/*
 * Base of the consult tests: the synthetic competências imported once per run by CompetenciasImportadas,
 * 01/2010 as the working one, and the PersistenceManager through which the consult screens search.
 */
package br.gov.drarirel.tup;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciasImportadas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;

public abstract class CompetenciaImportadaTestBase {

	protected static CompetenciaManager competenciaManager;
	protected static PersistenceManager<Object, Object> pm;

	@BeforeClass
	public static void importaCompetencias() throws Exception {
		competenciaManager = CompetenciasImportadas.usando(CompetenciasImportadas.JANEIRO);
		pm = LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	/** The codes of the objects the filter finds, in the order found. */
	protected static List<Object> busca(Filter<?> filtro) throws Exception {
		return propriedade(pm.findByFilter(filtro), "codigo");
	}

	protected static List<Object> propriedade(Collection<?> objetos, String propriedade) throws Exception {
		List<Object> valores = new ArrayList<Object>();
		for (Object objeto : objetos) {
			valores.add(Reflection.invoke(objeto, "get" + Character.toUpperCase(propriedade.charAt(0)) + propriedade.substring(1)));
		}
		return valores;
	}

	protected static void assertBusca(Filter<?> filtro, Object... esperados) throws Exception {
		assertEquals(Arrays.asList(esperados), busca(filtro));
	}
}
