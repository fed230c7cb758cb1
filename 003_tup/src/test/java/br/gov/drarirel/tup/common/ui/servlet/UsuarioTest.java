/*
 * Users through the persistence manager as the web joins it: a new user's password goes by e-mail
 * (to the SMTP stand-in) and only its hash is stored; an administrator is not removed; the saved
 * permissions refuse the edit of a procedure outside them.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.crypto.EncryptUtil;
import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.stubs.ftp.ServidorFtp;
import br.gov.drarirel.stubs.smtp.CaixaPostalSmtp;
import br.gov.drarirel.tup.common.core.modelo.PermissoesUsuario;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UsuarioTest {

	private static CaixaPostalSmtp caixa;

	@SuppressWarnings("rawtypes")
	private final PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");

	@BeforeClass
	public static void ambiente() throws Exception {
		AmbienteJetty.contexto();
		// The free-port helper of the FTP server is reused for the SMTP listener, since it only
		// picks a free port.
		int porta = ServidorFtp.portaLivre();
		caixa = new CaixaPostalSmtp(porta, Files.createTempDirectory("correio").toFile());
		// Session.getDefaultInstance keeps the properties of its first call, so this has to run
		// before any other code creates the default Session.
		Properties smtp = new Properties();
		smtp.setProperty("mail.smtp.port", String.valueOf(porta));
		Session.getDefaultInstance(smtp, null); // the shared Session that Mail then uses
		Context env = ((Context) new InitialContext().lookup("java:comp")).createSubcontext("env");
		env.bind("mail-server", "127.0.0.1");
		env.bind("from-salvar-usuario", "tabela-unificada@localhost");
		env.bind("subject-salvar-usuario", "cadastro");
		env.bind("link-salvar-usuario", "http://127.0.0.1/tup/");
		env.bind("template-salvar-usuario", "/mail/salvar-usuario.html");
	}

	@AfterClass
	public static void fim() {
		// Stops the mail listener once every test has run.
		caixa.para();
	}

	@SuppressWarnings("unchecked")
	private Usuario novo(String login, Role perfil) throws Exception {
		Usuario usuario = new Usuario();
		usuario.setLogin(login);
		usuario.setNome("Teste " + login);
		usuario.setEmail(login + "@exemplo.gov.br");
		usuario.getPerfis().add(perfil);
		PermissoesUsuario permissoes = new PermissoesUsuario();
		permissoes.setGruposPermitidos(new ArrayList<Grupo>());
		permissoes.setSubgruposPermitidos(Collections.emptyList());
		permissoes.setFormasDeOrganizacaoPermitidas(Collections.emptyList());
		usuario.setPermissoes(permissoes);
		pm.insert(usuario);
		return (Usuario) pm.findByKey(login, Usuario.class);
	}

	@Test
	public void aSenhaDoNovoUsuarioVaiPorEmail() throws Exception {
		Usuario usuario = novo("teste12a", Role.Consultador);
		// Only files whose name contains the login followed by "@" count as mail for this user.
		File[] recebidas = caixa.getPasta().listFiles((pasta, nome) -> nome.contains("teste12a@"));
		assertEquals(1, recebidas.length);
		// Removing "=" before a line break undoes the quoted-printable soft breaks, so a password
		// split across lines comes back whole before the regex runs.
		String mensagem = new String(Files.readAllBytes(recebidas[0].toPath()), StandardCharsets.ISO_8859_1).replaceAll("=\r?\n", "");
		// \w+ captures the letters, digits and underscores after "Senha: ".
		Matcher senha = Pattern.compile("Senha: (\\w+)").matcher(mensagem);
		assertTrue(mensagem, senha.find());
		// The stored password equals the MD5 hash of the mailed one, so the plain password is not
		// what is stored.
		assertEquals(EncryptUtil.calculaHashMD5(senha.group(1)), usuario.getSenha());
	}

	@Test
	public void loginRepetidoNaoRecebeSenha() throws Exception {
		try {
			// The login "consulta" already exists, so the insert is refused.
			novo("consulta", Role.Consultador);
			fail();
		} catch (AppException e) {
			assertEquals("erro.dal.objetoJaCadastrado.Usuario", e.getMessage());
		}
		// No file names consulta@, so the refused insert sent no mail.
		assertEquals(0, caixa.getPasta().listFiles((pasta, nome) -> nome.contains("consulta@")).length);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void umAdministradorNaoEhRemovido() throws Exception {
		try {
			pm.remove(pm.findByKey("admin", Usuario.class));
			fail();
		} catch (AppException e) {
			assertEquals("erro.usuario.exclusaoAdministrador", e.getMessage());
		}
		// Read again after the refused removal, the admin row still exists.
		assertEquals("admin", ((Usuario) pm.findByKey("admin", Usuario.class)).getLogin());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void asPermissoesRecusamEdicaoForaDelas() throws Exception {
		Usuario usuario = novo("teste12b", Role.CGSI_Basico);
		// This add works because novo gave the groups list a mutable ArrayList.
		usuario.getPermissoes().getGruposPermitidos().add((Grupo) pm.findByKey(2, Grupo.class)); // 04 only
		// The permission change is saved before the user becomes the context user.
		pm.update(usuario);
		Contexto.atualiza(usuario);
		ProcedimentoManager manager = (ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager");
		try {
			manager.cancelarEdicaoDoProcedimento((Procedimento) pm.findByKey(1, Procedimento.class)); // 0301010072, grupo 03
			fail();
		} catch (AppException e) {
			assertEquals("erro.procedimento.alterar.permissao", e.getMessage());
		} finally {
			// Clearing the context in finally keeps later tests from running as teste12b.
			Contexto.limpaContexto();
		}
	}
}
