/*
 * A CBO grouping is stored only with a description and at least two CBOs (ValidardorAgrupamentoCbo);
 * the list under the form then shows it in the same request.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.ui.jsf.AgrupamentoDeCbosBB;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;

import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.model.DataModel;

import org.junit.Test;

/**
 * Drives AgrupamentoDeCbosBB through one request. The admin user is put in Contexto and a
 * FacesTeste collects the messages. With one CBO, inserir is refused; after a second CBO is added
 * to the same bean, it is accepted.
 */
public class AgrupamentoDeCbosTest {

	@Test
	public void recusaUmAgrupamentoDeUmSoCbo() throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager<Object, Object> pm = (PersistenceManager<Object, Object>) LocatorFactory.getLocator().locate("service://persistenceManager");
		// The bean's actions run for the user placed in Contexto; limpaContexto in the finally
		// block clears it again.
		Contexto.atualiza(pm.findByKey("admin", Usuario.class));
		FacesTeste faces = new FacesTeste(mock(ExternalContext.class));
		try {
			AgrupamentoDeCbosBB bb = new AgrupamentoDeCbosBB();
			((AgrupamentoDeCbos) bb.getAgrupamentoDeCbos()).setDescricao("Só enfermeiros");
			bb.setCboSelecionado(pm.findByKey("223505", Cbo.class));
			// The grouping now holds one CBO, one short of the two required.
			bb.adicionarCbo(null);

			// inserir returns the navigation outcome, and the refusal must leave exactly this one
			// message.
			assertEquals("fail", bb.inserir());
			assertEquals(List.of("O agrupamento precisa de pelo menos dois CBOs."), faces.mensagens);

			// The page's list, as the request read it before the action.
			DataModel lista = bb.getDataModel();
			// Taken before the successful insert: with antes rows, the same DataModel must then
			// hold antes + 1 rows, and the new grouping is the last one, at index antes.
			int antes = lista.getRowCount();
			bb.setCboSelecionado(pm.findByKey("223565", Cbo.class));
			bb.adicionarCbo(null);
			// Same bean and description, now with two CBOs, so the insert passes.
			assertEquals("success", bb.inserir());
			assertEquals(antes + 1, bb.getDataModel().getRowCount());
			lista.setRowIndex(antes);
			assertEquals("Só enfermeiros", ((AgrupamentoDeCbos) lista.getRowData()).getDescricao());
		} finally {
			// The clean-up runs even when an assertion fails, so neither the faces context, the
			// user nor open Hibernate sessions carry over to other tests.
			faces.release();
			Contexto.limpaContexto();
			HibernateUtil.closeSessions();
		}
	}
}
