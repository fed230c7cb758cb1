/*
 * ContextoFilter identifies the user the container logged in by loading it from the database, and keeps a request's error
 * in the session for the home page.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;

import java.util.Map;

import org.junit.Test;

public class ContextoFilterTest {

	@Test
	public void identificaOUsuarioLogado() throws Exception {
		Map<String, Object> sessao = AmbienteJetty.comoUsuario("consulta",
				() -> assertEquals("consulta", Contexto.getContextoAtual().getUsuario().getLogin()));

		Usuario usuario = (Usuario) sessao.get("usuario");
		assertEquals("Célio Consultador", usuario.getNome());
		assertEquals(Role.Consultador, usuario.getPerfilPrincipal());
	}

	@Test
	public void guardaOErroDaUltimaRequisicao() throws Exception {
		AmbienteJetty.contexto();
		Map<String, Object> atributos = new HashMap<String, Object>();
		HttpSession sessao = AmbienteJetty.simula(HttpSession.class, (p, m, a) -> switch (m.getName()) {
			case "getAttribute" -> atributos.get(a[0]);
			case "setAttribute" -> atributos.put((String) a[0], a[1]);
			case "getId" -> "sessao";
			default -> null;
		});
		HttpServletRequest requisicao = AmbienteJetty.simula(HttpServletRequest.class, (p, m, a) -> switch (m.getName()) {
			case "getRemoteUser" -> "consulta";
			case "getSession" -> sessao;
			default -> null;
		});
		HttpServletResponse resposta = AmbienteJetty.simula(HttpServletResponse.class, (p, m, a) -> m.getName().equals("isCommitted") ? false : null);
		for (String erro : new String[] { "primeiro", "segundo" }) {
			new ContextoFilter().doFilter(requisicao, resposta, (req, res) -> { throw new IllegalStateException(erro); });
		}
		assertEquals("segundo", ((Throwable) atributos.get("excecao")).getMessage());
	}
}
