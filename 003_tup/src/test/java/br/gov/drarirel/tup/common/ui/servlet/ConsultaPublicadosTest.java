/*
 * The search of published procedures lists to a Consultador the versions of the released competências only, to an
 * administrator all of them; the pending search that follows in the same session is not bound by it.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.ui.jsf.ConsultaHistoricoProcedimentoBB;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ConsultaPublicadosTest {

	@Test
	public void consultadorSoVeAsCompetenciasLiberadasEDepoisTodosOsPendentes() throws Exception {
		// 0301017002's pending version (1703) is published from 03/2010, a competência not yet released.
		Object[] carregados = new Object[2];
		AmbienteJetty.comoUsuario("admin", () -> {
			PersistenceManager<Object, Object> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
			carregados[0] = pm.findByKey(1703, HistoricoProcedimento.class);
			carregados[1] = pm.findByKey(1701, DocumentoPublicacao.class);
		});
		AmbienteJetty.comoUsuario("admin", () -> ((ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager"))
				.registrarPublicacaoDeProcedimentos(Arrays.asList((HistoricoProcedimento) carregados[0]), (DocumentoPublicacao) carregados[1]));

		assertEquals(Arrays.asList(1702, 1703), listados("admin", new ConsultaHistoricoProcedimentoBB(), "publicados", "0301017002"));
		ConsultaHistoricoProcedimentoBB consulta = new ConsultaHistoricoProcedimentoBB();
		assertEquals(Arrays.asList(1702), listados("consulta", consulta, "publicados", "0301017002"));
		assertEquals(Arrays.asList(1706), listados("consulta", consulta, "pendentes", "0301017004"));
	}

	/** Pesquisar on the search page, as the user, with the session's bean: the ids of the rows listed, in order. */
	private static List<Integer> listados(String login, ConsultaHistoricoProcedimentoBB consulta, String estado, String codigo) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		AmbienteJetty.comoUsuario(login, () -> {
			consulta.setEstadoPublicacaoDaTela(estado);
			((FiltroHistoricoProcedimento) consulta.getFiltro()).setCodigoProcedimentoConsulta(codigo);
			consulta.consultaChamada(null);
			consulta.consultarPorFiltro();
			for (Object historico : (List<?>) consulta.getDataModel().getWrappedData()) {
				ids.add(((HistoricoProcedimento) historico).getId());
			}
		});
		Collections.sort(ids);
		return ids;
	}
}
