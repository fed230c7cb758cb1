/*
 * ContextoFilter identifies the user the container logged in by loading it from the database, for that request alone, and
 * keeps a request's error in the session for the home page.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ContextoFilterTest {

	@Test
	public void identificaOUsuarioLogado() throws Exception {
		Map<String, Object> sessao = AmbienteJetty.comoUsuario("consulta",
				() -> assertEquals("consulta", Contexto.getContextoAtual().getUsuario().getLogin()));
		// the thread goes back to the pool: whatever it serves next must not run as "consulta"
		assertNull(Contexto.getContextoAtual().getUsuario());

		Usuario usuario = (Usuario) sessao.get("usuario");
		assertEquals("Célio Consultador", usuario.getNome());
		assertEquals(Role.Consultador, usuario.getPerfilPrincipal());
	}

	@Test
	public void guardaOErroDaUltimaRequisicao() throws Exception {
		Map<String, Object> atributos = new HashMap<String, Object>();
		for (String erro : new String[] { "primeiro", "segundo" }) {
			AmbienteJetty.requisicao("consulta", atributos, (req, res) -> { throw new IllegalStateException(erro); });
		}
		assertEquals("segundo", ((Throwable) atributos.get("excecao")).getMessage());
	}
}
