/*
 * The search of published procedures lists to a Consultador the versions of the released competências only, to an
 * administrator all of them; opening the pending page clears that search's state, and the pending search that follows
 * in the same session is not bound by it, and lists from the first row whichever page the table was on, nor is the
 * published search that follows bound by the pending one's readiness choice. A row's code
 * links to the procedure page only when the user sees one of its versions there. Overlapping requests of the session
 * each read their own row of the list, and only the rows their page holds when the other narrows the filter.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.ui.jsf.ConsultaHistoricoProcedimentoBB;
import br.gov.drarirel.tup.procedimento.modelo.PendenteParaPublicacaoViewer;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.faces.component.UIData;
import javax.faces.context.ExternalContext;
import javax.faces.model.DataModel;

import org.junit.Test;

public class ConsultaPublicadosTest {

	@Test
	public void consultadorSoVeAsCompetenciasLiberadasEDepoisTodosOsPendentes() throws Exception {
		// 0301017002's pending version (1703) is published from 03/2010, a competência not yet released.
		publica(1703);

		assertEquals(Arrays.asList(1702, 1703), listados("admin", new ConsultaHistoricoProcedimentoBB(), "publicados", "0301017002"));
		ConsultaHistoricoProcedimentoBB consulta = new ConsultaHistoricoProcedimentoBB();
		UIData tabela = new UIData();
		consulta.setTable(tabela);
		assertEquals(Arrays.asList(1702), listados("consulta", consulta, "publicados", "0301017002"));
		// The pending page opened from the menu draws no table until its own search sets a publication state.
		consulta.setEstadoPublicacaoDaTela("pendentes");
		assertNull(((FiltroHistoricoProcedimento) consulta.getFiltro()).getEstadoPublicacao());
		tabela.setFirst(10);
		assertEquals(Arrays.asList(1706), listados("consulta", consulta, "pendentes", "0301017004"));
		assertEquals(0, tabela.getFirst());
		consulta.setParaPublicacaoViewer(PendenteParaPublicacaoViewer.PENDENDES_PARA_PUBLICACAO);
		listados("consulta", consulta, "pendentes", "0301017002");
		assertEquals(Arrays.asList(1702), listados("consulta", consulta, "publicados", "0301017002"));
	}

	@Test
	public void oCodigoLevaAoProcedimentoSoQuandoOUsuarioVeUmaDasSuasVersoes() throws Exception {
		// 0301017001's only version (1701) is published from 03/2010; 0301017004 (pending 1706) has a version since 01/2008.
		publica(1701);

		assertFalse(exibivel("consulta", 1701));
		assertTrue(exibivel("admin", 1701));
		assertTrue(exibivel("consulta", 1706));
	}

	@Test
	public void umaRequisicaoSobrepostaNaoMoveALinhaQueAOutraDesenha() throws Exception {
		ConsultaHistoricoProcedimentoBB consulta = new ConsultaHistoricoProcedimentoBB();
		assertEquals(10, listados("consulta", consulta, "publicados", "").size());
		AmbienteJetty.comoUsuario("consulta", () -> {
			DataModel linhas = consulta.getDataModel();
			linhas.setRowIndex(3);
			Thread outra = new Thread(() -> linhas.setRowIndex(-1));
			outra.start();
			outra.join();
			assertEquals(((List<?>) linhas.getWrappedData()).get(3), linhas.getRowData());
			// A new request counts every published row; another one then narrows the session's filter to one code.
			FacesTeste faces = new FacesTeste();
			int contadas = linhas.getRowCount();
			Thread filtra = new Thread(() -> ((FiltroHistoricoProcedimento) consulta.getFiltro()).setCodigoProcedimentoConsulta("0301017002"));
			filtra.start();
			filtra.join();
			linhas.setRowIndex(1);
			assertTrue(contadas > 1);
			assertFalse(linhas.isRowAvailable());
			assertEquals(1, linhas.getRowCount());
			faces.release();
		});
	}

	private static void publica(int versao) throws Exception {
		Object[] carregados = new Object[2];
		AmbienteJetty.comoUsuario("admin", () -> {
			PersistenceManager<Object, Object> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
			carregados[0] = pm.findByKey(versao, HistoricoProcedimento.class);
			carregados[1] = pm.findByKey(1701, DocumentoPublicacao.class);
		});
		AmbienteJetty.comoUsuario("admin", () -> ((ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager"))
				.registrarPublicacaoDeProcedimentos(Arrays.asList((HistoricoProcedimento) carregados[0]), (DocumentoPublicacao) carregados[1]));
	}

	/** The code link's rule, as the user, for the row the results table draws (its var h), with no table bound. */
	private static boolean exibivel(String login, int versao) throws Exception {
		boolean[] exibivel = new boolean[1];
		AmbienteJetty.comoUsuario(login, () -> {
			PersistenceManager<Object, Object> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
			ExternalContext externo = mock(ExternalContext.class);
			when(externo.getRequestMap()).thenReturn(Collections.singletonMap("h", pm.findByKey(versao, HistoricoProcedimento.class)));
			FacesTeste faces = new FacesTeste(externo);
			try {
				exibivel[0] = new ConsultaHistoricoProcedimentoBB().isProcedimentoExibivel();
			} finally {
				faces.release();
			}
		});
		return exibivel[0];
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
