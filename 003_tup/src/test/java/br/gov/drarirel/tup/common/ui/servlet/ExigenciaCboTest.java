/*
 * A CBO requirement of a service classification holds single CBOs and CBO groupings and is valid from
 * the next competência to release; one without any is refused, and the screen refuses one with no
 * classification before anything is stored.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.modelo.CboSimples;
import br.gov.drarirel.tup.classificacaocbo.modelo.ExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.MetaCbo;
import br.gov.drarirel.tup.classificacaocbo.negocio.ClassificacaoCboManager;
import br.gov.drarirel.tup.classificacaocbo.negocio.ExigenciaCboException;
import br.gov.drarirel.tup.classificacaocbo.ui.jsf.ExigenciaCboBB;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ExigenciaCboTest {

	@Test
	public void exigeCbosEAgrupamentosAPartirDaProximaCompetencia() throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager<Object, Object> pm = (PersistenceManager<Object, Object>) LocatorFactory.getLocator().locate("service://persistenceManager");
		ClassificacaoCboManager manager = (ClassificacaoCboManager) LocatorFactory.getLocator().locate("service://classificacaoCboManager");
		// Set straight on Contexto, not through ContextoFilter, so the finally clears it and
		// closes the Hibernate sessions.
		Contexto.atualiza(pm.findByKey("admin", Usuario.class));
		FacesTeste faces = new FacesTeste();
		try {
			// Counted before the refused save, so the equality below shows that the save stored
			// nothing.
			int metaCbos = pm.findAll(MetaCbo.class).size();
			ExigenciaCboBB tela = new ExigenciaCboBB();
			// Null events stand for the button clicks; a CBO is added to the list, but no service
			// classification is chosen.
			tela.iniciarInsercao(null);
			tela.setMetaCboSelecionado(new CboSimples(pm.findByKey("223505", Cbo.class)));
			tela.adicionarMetaCbo(null);
			// The bean's outcome is fail, and its only message is the one FacesTeste kept, by
			// summary.
			assertEquals("fail", tela.salvar());
			assertEquals(List.of("Selecione a classificação de serviço."), faces.mensagens);
			assertEquals(metaCbos, pm.findAll(MetaCbo.class).size());

			ServicoClassificacao citopatologia = pm.findByKey(3, ServicoClassificacao.class);
			try {
				// An empty list is refused by the manager itself, with the message key as the
				// exception's message.
				manager.inserirExigenciaCbo(citopatologia, new ArrayList<MetaCbo>());
				// fail throws an AssertionError, which the catch of ExigenciaCboException does not
				// take.
				fail();
			} catch (ExigenciaCboException e) {
				assertEquals("erro.exigenciaCbo.nenhumCbo", e.getMessage());
			}
			// One CBO grouping and one single CBO, the two kinds a requirement holds, so the count
			// below is two.
			MetaCbo medicosEEnfermeiros = pm.findByKey(1, AgrupamentoDeCbos.class);
			MetaCbo enfermeiro = new CboSimples(pm.findByKey("223505", Cbo.class));
			// The manager answers the competência the requirement starts in, which is compared
			// below with what was stored.
			Competencia inicio = manager.inserirExigenciaCbo(citopatologia, Arrays.asList(medicosEEnfermeiros, enfermeiro));

			FiltroExigenciaCbo filtro = new FiltroExigenciaCbo();
			filtro.setServicoClassificacao(citopatologia);
			// Found by its classification alone; the meta CBOs come back with it.
			ExigenciaCbo exigencia = (ExigenciaCbo) pm.findUniqueByFilter(filtro);
			assertEquals(inicio, exigencia.getVigencia().getInicio());
			assertEquals(2, exigencia.getMetaCbos().size());
		} finally {
			// Released first, then the context is cleared and the sessions are closed, even when
			// an assertion fails.
			faces.release();
			Contexto.limpaContexto();
			HibernateUtil.closeSessions();
		}
	}
}
