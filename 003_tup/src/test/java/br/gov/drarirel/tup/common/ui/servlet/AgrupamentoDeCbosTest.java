/*
 * A CBO grouping is stored only with a description and at least two CBOs (ValidardorAgrupamentoCbo).
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.ui.jsf.AgrupamentoDeCbosBB;

import java.util.List;

import org.junit.Test;

public class AgrupamentoDeCbosTest {

	@Test
	public void recusaUmAgrupamentoDeUmSoCbo() throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager<Object, Object> pm = (PersistenceManager<Object, Object>) LocatorFactory.getLocator().locate("service://persistenceManager");
		FacesTeste faces = new FacesTeste();
		try {
			AgrupamentoDeCbosBB bb = new AgrupamentoDeCbosBB();
			((AgrupamentoDeCbos) bb.getAgrupamentoDeCbos()).setDescricao("Só enfermeiros");
			bb.setCboSelecionado(pm.findByKey("223505", Cbo.class));
			bb.adicionarCbo(null);

			assertEquals("fail", bb.inserir());
			assertEquals(List.of("O agrupamento precisa de pelo menos dois CBOs."), faces.mensagens);
		} finally {
			faces.release();
			HibernateUtil.closeSessions();
		}
	}
}
