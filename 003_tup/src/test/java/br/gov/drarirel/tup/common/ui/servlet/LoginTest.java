/*
 * The container's FORM login checks the typed password against the user's MD5 hash in the database.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jetty.security.LoginService;
import org.junit.Test;

public class LoginTest {

	@Test
	public void confereASenhaDoUsuarioNoBanco() throws Exception {
		LoginService login = AmbienteJetty.contexto().getSecurityHandler().getLoginService();
		assertTrue(login.login("admin", "admin", null).isUserInRole("adm", null));
		assertNull(login.login("admin", "errada", null));
	}
}
