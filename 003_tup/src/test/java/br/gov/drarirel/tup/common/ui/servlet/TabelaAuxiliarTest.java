/*
 * An auxiliary table as its screen uses it: the empty filter form lists every valid row, a code already in use is refused,
 * and a row revoked at the last released competência leaves the list; the page's bean refuses a repeated code with one message.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.leito.ui.jsf.LeitoBB;
import br.gov.drarirel.tup.racacor.modelo.FiltroRacaCor;
import br.gov.drarirel.tup.racacor.modelo.RacaCor;

import java.util.List;

import org.junit.Test;

public class TabelaAuxiliarTest {

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void listaRecusaDuplicadoERevoga() throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");
		Contexto.atualiza((Usuario) pm.findByKey("admin", Usuario.class));
		FiltroRacaCor filtro = new FiltroRacaCor();
		// Empty strings for code and name; the count of 2 shows that empty criteria do not narrow
		// the result.
		filtro.setCodigo("");
		filtro.setNome("");
		assertEquals(2, pm.findByFilter(filtro).size());

		RacaCor duplicada = new RacaCor();
		// Code "01" already belongs to a valid row, so this insert is expected to fail.
		duplicada.setCodigo("01");
		duplicada.setNome("Outra");
		try {
			pm.insert(duplicada);
			fail("código repetido aceito");
		} catch (PersistenceManagerException e) {
			// The message key ends in the class name, RacaCor.
			assertEquals("erro.dal.objetoJaCadastrado.RacaCor", e.getMessage());
		}

		RacaCor preta = (RacaCor) pm.findByKey(2, RacaCor.class);
		CompetenciaManager cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
		// Revoking at the last released competência and updating makes the same filter return one
		// row fewer, 2 to 1, so a revoked row no longer counts as valid.
		preta.revogar(cm.ultimaCompetenciaLiberada());
		pm.update(preta);
		assertEquals(1, pm.findByFilter(filtro).size());
	}

	@Test
	public void recusaOCodigoRepetidoComUmaMensagem() throws Exception {
		AmbienteJetty.contexto();
		// FacesTeste collects the page messages in mensagens. It is released in finally together
		// with the sessions, even when an assertion fails.
		FacesTeste faces = new FacesTeste();
		try {
			LeitoBB bb = new LeitoBB();
			bb.getLeito().setCodigo("01");
			bb.getLeito().setNome("Outro");
			// The bean reports the duplicate through the outcome "fail" instead of throwing.
			assertEquals("fail", bb.inserir());
			// Exactly one message is expected; the duplicate must not also add a second, generic
			// one.
			assertEquals(List.of("Já existe um registro vigente com este código."), faces.mensagens);
		} finally {
			faces.release();
			HibernateUtil.closeSessions();
		}
	}
}
