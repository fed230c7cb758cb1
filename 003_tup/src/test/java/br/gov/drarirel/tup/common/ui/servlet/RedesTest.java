/*
 * Excluding a rede de atenção: one with components in force next competência is in use; a new one is excluded.
 * Reopening a published procedure keeps its rede components in the pending version.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;
import br.gov.drarirel.tup.rededeatencao.ui.jsf.RedeDeAtencaoExcluirBB;

import org.junit.Test;

/**
 * Both tests rely on the H2 data that AmbienteJetty builds from jetty-env.xml. The first sets the
 * admin user on Contexto directly, while the second runs its step as an admin request through
 * AmbienteJetty.comoUsuario.
 */
public class RedesTest {

	@Test
	@SuppressWarnings("unchecked")
	public void preExclusaoDistingueRedeEmUsoDeRedeNova() throws Exception {
		// Applies jetty-env.xml first, so the test database exists before the persistence manager
		// is located.
		AmbienteJetty.contexto();
		PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");
		// This test makes no request through ContextoFilter, so admin is set here as the current
		// user.
		Contexto.atualiza((Usuario) pm.findByKey("admin", Usuario.class));
		RedeDeAtencaoExcluirBB excluir = new RedeDeAtencaoExcluirBB();
		excluir.setCompetenciaUtilBB(new CompetenciaUtilBB());

		excluir.setRedeSendoExcluida((RedeDeAtencao) pm.findByKey(1801, RedeDeAtencao.class));
		assertEquals(RedeDeAtencaoExcluirBB.REDE_EM_USO, excluir.preExclusao());
		// The constructor starts the network's validity at the next competência to be released; it
		// is inserted with no components.
		RedeDeAtencao nova = new RedeDeAtencao("009", "Rede de teste");
		pm.insert(nova);
		excluir.setRedeSendoExcluida(nova);
		assertEquals(RedeDeAtencaoExcluirBB.EXCLUSAO, excluir.preExclusao());
	}

	@Test
	public void reabrirMantemOsComponentesDeRede() throws Exception {
		AmbienteJetty.comoUsuario("admin", () -> {
			PersistenceManager<HistoricoProcedimento, Integer> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
			ProcedimentoManager manager = LocatorFactory.getLocator().locate("service://procedimentoManager");
			// Reloading the returned pending version by its id checks what was stored, not the
			// object the manager answered.
			HistoricoProcedimento pendente = manager.reabrirProcedimento(pm.findByKey(2, HistoricoProcedimento.class));
			assertEquals(1, pm.findByKey(pendente.getId(), HistoricoProcedimento.class).getComponentesDeRede().size());
		});
	}
}
