/*
 * A CGSI user saves the pending version of a procedure in the forma he may edit, is refused in another forma, and the
 * validation flags the saved version; all inside ContextoFilter, as a request of that user runs.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.validarprocedimento.negocio.ProcessaProcedimento;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class VersaoProcedimentoTest {

	@Test
	public void salvaAVersaoPendenteSoNaFormaPermitidaEValida() throws Exception {
		AmbienteJetty.contexto();
		Map<String, Object> atributos = new HashMap<String, Object>();
		HttpSession sessao = simula(HttpSession.class, (p, m, a) -> switch (m.getName()) {
			case "getAttribute" -> atributos.get(a[0]);
			case "setAttribute" -> atributos.put((String) a[0], a[1]);
			case "getId" -> "sessao";
			default -> null;
		});
		HttpServletRequest requisicao = simula(HttpServletRequest.class, (p, m, a) -> switch (m.getName()) {
			case "getRemoteUser" -> "cgsiavancado";
			case "getSession" -> sessao;
			case "getPathInfo" -> "/sec/inicio.jsp";
			default -> null;
		});
		Throwable[] erro = new Throwable[1];
		new ContextoFilter().doFilter(requisicao, simula(HttpServletResponse.class, (p, m, a) -> null), (req, res) -> {
			try {
				ProcedimentoManager manager = LocatorFactory.getLocator().locate("service://procedimentoManager");
				HistoricoProcedimento fora = pendente("0401010015");
				try {
					manager.alterarHistoricoProcedimento(fora);
					fail("alterou um procedimento fora das formas do usuário");
				} catch (ProcedimentoException e) {
					assertEquals("erro.procedimento.alterar.permissao", e.getMessage());
				}
				HistoricoProcedimento versao = pendente("0301010080");
				assertTrue(ProcessaProcedimento.validarProcedimento(versao).getTemMensagensDeErro());
				versao.setNome("CONSULTA ALTERADA NO TESTE");
				manager.alterarHistoricoProcedimento(versao);
				assertEquals("CONSULTA ALTERADA NO TESTE", pendente("0301010080").getNome());
			} catch (Throwable e) {
				erro[0] = e;
			}
		});
		if (erro[0] != null) throw new AssertionError(erro[0]);
	}

	private static HistoricoProcedimento pendente(String codigo) throws Exception {
		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
		filtro.setCodigoProcedimentoConsulta(codigo);
		filtro.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		PersistenceManager<HistoricoProcedimento, Integer> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
		return pm.findUniqueByFilter(filtro);
	}

	private static <T> T simula(Class<T> tipo, InvocationHandler comportamento) {
		return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, comportamento));
	}
}
