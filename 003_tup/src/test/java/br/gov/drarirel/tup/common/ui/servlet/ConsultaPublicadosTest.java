/*
 * The search of published procedures: a Publico user is bound to the last released competência, an administrator is not.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.ui.jsf.ConsultaHistoricoProcedimentoBB;

import org.junit.Test;

public class ConsultaPublicadosTest {

	@Test
	public void publicoSoVeAsCompetenciasLiberadas() throws Exception {
		assertEquals(Competencia.fromString("02/2010"), competenciaMaxima("publico"));
		assertNull(competenciaMaxima("admin"));
	}

	@SuppressWarnings("unchecked")
	private static Competencia competenciaMaxima(String login) throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");
		Contexto.atualiza((Usuario) pm.findByKey(login, Usuario.class));
		ConsultaHistoricoProcedimentoBB consulta = new ConsultaHistoricoProcedimentoBB();
		consulta.setAcaoDaTela("consultar");
		consulta.setEstadoPublicacaoDaTela("publicados");
		consulta.consultaChamada(null);
		return ((FiltroHistoricoProcedimento) consulta.getFiltro()).getCompetenciaMaxima();
	}
}
