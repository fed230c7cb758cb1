/*
 * The search of published procedures: a Publico user is bound to the last released competência, an administrator is not.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.ui.jsf.ConsultaHistoricoProcedimentoBB;

import org.junit.Test;

public class ConsultaPublicadosTest {

	@Test
	public void publicoSoVeAsCompetenciasLiberadas() throws Exception {
		assertEquals(Competencia.fromString("02/2010"), competenciaMaxima("publico"));
		assertNull(competenciaMaxima("admin"));
	}

	private static Competencia competenciaMaxima(String login) throws Exception {
		Competencia[] maxima = new Competencia[1];
		AmbienteJetty.comoUsuario(login, () -> {
			ConsultaHistoricoProcedimentoBB consulta = new ConsultaHistoricoProcedimentoBB();
			consulta.setAcaoDaTela("consultar");
			consulta.setEstadoPublicacaoDaTela("publicados");
			consulta.consultaChamada(null);
			maxima[0] = ((FiltroHistoricoProcedimento) consulta.getFiltro()).getCompetenciaMaxima();
		});
		return maxima[0];
	}
}
