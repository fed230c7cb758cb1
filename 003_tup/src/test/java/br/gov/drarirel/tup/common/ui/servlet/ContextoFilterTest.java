/*
 * ContextoFilter identifies the user the container logged in by loading it from the database.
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
}
