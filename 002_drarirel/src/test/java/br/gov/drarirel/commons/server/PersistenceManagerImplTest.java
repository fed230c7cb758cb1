/*
 * Runs PersistenceManagerImpl against two in-memory Derby databases, each registered under its own
 * DaoContext, to show that the context name alone decides which database a manager reads and
 * writes. criaBancos runs once before the test. It creates TB_GRUPO over plain JDBC in pmA and
 * pmB, then adds a context for each that points Hibernate at that database. The test inserts,
 * queries, counts, hits the duplicate-code rejection and removes rows, all through one manager on
 * pmA. Managers on pmB and on no context see nothing.
 */
package br.gov.drarirel.commons.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.dal.factory.DaoContext;
import br.gov.drarirel.commons.dal.factory.DaoFactory;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.grupo.modelo.FiltroGrupo;
import br.gov.drarirel.tup.grupo.modelo.Grupo;

import java.sql.DriverManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The persistence path as the programs use it: PersistenceManagerImpl → DaoFactory (the desktop's
 * registry) → GrupoDaoHibernate → Hibernate → an in-memory Derby database per DaoContext.
 */
public class PersistenceManagerImplTest {

	/**
	 * Fixes the context name per instance, so two managers in one test can reach different
	 * databases, or none when the name is null.
	 */
	private static class PersistenceManagerNoContexto extends PersistenceManagerImpl<Grupo, Integer> {
		private final String contexto;

		PersistenceManagerNoContexto(String contexto) {
			this.contexto = contexto;
		}

		@Override
		protected String getContextName() {
			return contexto;
		}
	}

	@BeforeClass
	public static void criaBancos() throws Exception {
		for (String nome : new String[] { "pmA", "pmB" }) {
			String url = "jdbc:derby:memory:" + nome + ";create=true";
			// create=true makes Derby build the in-memory database on this first connection; the
			// table must exist before any manager for that context is used.
			DriverManager.getConnection(url).createStatement().execute(
					"CREATE TABLE TB_GRUPO (SQ_GRUPO INTEGER PRIMARY KEY, CO_GRUPO CHAR(2), NO_GRUPO VARCHAR(100), DT_EXCLUSAO DATE)");
			DaoContext contexto = new DaoContext(nome, DaoFactory.getInstance().getDaoContext());
			// These settings point the context's Hibernate connection at the embedded Derby driver
			// and at the database just created. The context is built from the factory's current
			// DaoContext.
			contexto.addParams("hibernate:hibernate.connection.driver_class", "org.apache.derby.jdbc.EmbeddedDriver");
			contexto.addParams("hibernate:hibernate.connection.url", url);
			DaoFactory.addContext(contexto);
		}
	}

	private static Grupo grupo(int id, String codigo, String nome) {
		Grupo grupo = new Grupo();
		grupo.setId(id);
		grupo.setCodigo(codigo);
		grupo.setNome(nome);
		return grupo;
	}

	private static FiltroGrupo filtro(String codigo, String nome) {
		FiltroGrupo filtro = new FiltroGrupo();
		filtro.setCodigo(codigo);
		filtro.setNome(nome);
		return filtro;
	}

	@Test
	public void gravaConsultaERemoveNoBancoDoContexto() throws Exception {
		PersistenceManager<Grupo, Integer> pm = new PersistenceManagerNoContexto("pmA");
		// insert returns the key of the stored object, here the id 3 set on it.
		assertEquals(Integer.valueOf(3), pm.insert(grupo(3, "03", "Procedimentos clinicos")));
		pm.insert(grupo(4, "04", "Procedimentos cirurgicos"));

		assertEquals("03", pm.findByKey(3, Grupo.class).getCodigo());
		// The upper-case fragment CIRURG still finds the one "Procedimentos cirurgicos" row.
		assertEquals(1, pm.findByFilter(filtro(null, "CIRURG")).size());
		assertEquals("Procedimentos clinicos", pm.findUniqueByFilter(filtro("03", null)).getNome());
		assertTrue(pm.exists(filtro("04", null)));
		assertEquals(2, pm.count(filtro(null, null)));
		// pmB has its own empty TB_GRUPO, so the two rows inserted through pmA do not show there.
		assertEquals(0, new PersistenceManagerNoContexto("pmB").count(filtro(null, null)));
		// no context (the desktop's first start, before any competência): nothing exists, no error
		assertFalse(new PersistenceManagerNoContexto(null).exists(filtro(null, null)));

		try {
			// The id 5 is new, but the code "03" repeats. The rejection's message is the key
			// erro.dal.objetoJaCadastrado followed by the simple class name.
			pm.insert(grupo(5, "03", "Outro nome"));
			fail("grupo com código repetido");
		} catch (PersistenceManagerException e) {
			assertEquals("erro.dal.objetoJaCadastrado.Grupo", e.getMessage());
		}

		// After the removal, exists turns false and findByKey throws ObjectNotFoundException whose
		// first parameter is the full class name.
		pm.remove(pm.findByKey(4, Grupo.class));
		assertFalse(pm.exists(filtro("04", null)));
		try {
			pm.findByKey(4, Grupo.class);
			fail("grupo removido");
		} catch (ObjectNotFoundException e) {
			assertEquals(Grupo.class.getName(), e.getParametros()[0]);
		}
	}
}
