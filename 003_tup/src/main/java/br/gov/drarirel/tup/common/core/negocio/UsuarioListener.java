/*
 * Prepares users for saving. It generates a random initial password, emails it using a template,
 * link, sender and subject read from JNDI, then stores only the result of
 * EncryptUtil.calculaHashMD5 on the user. Mail errors are logged rather than thrown, so the
 * password is still replaced even when the email is not delivered. It also fills the insertion
 * audit fields and rejects deleting a user whose main role is administrator.
 */
package br.gov.drarirel.tup.common.core.negocio;

import br.gov.drarirel.commons.JndiEnvReader;
import br.gov.drarirel.commons.crypto.EncryptUtil;
import br.gov.drarirel.commons.io.FileUtils;
import br.gov.drarirel.commons.mail.Mail;
import br.gov.drarirel.commons.text.MessageFormat;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.modelo.UsuarioException;
import br.gov.drarirel.tup.common.core.server.Contexto;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import org.apache.log4j.Logger;

public class UsuarioListener {

	private static final Logger log = Logger.getLogger(UsuarioListener.class);

	public void preparaSenha(Usuario usuario) {
		// senha inicial aleatoria, enviada por email ao usuario
		String senha = new BigInteger(64, new SecureRandom()).toString(36);

		// Mailing happens before hashing because the plain text is not kept on the user
		// afterwards; 64 random bits in base 36 give at most 13 characters.
		enviaSenhaParaEmail(usuario, senha);
    
		// The hash overwrites senha on the user; the caller must persist the user for it to take
		// effect.
		String senhaCriptografada = EncryptUtil.calculaHashMD5(senha);

		usuario.setSenha(senhaCriptografada);
	}

	private void enviaSenhaParaEmail(Usuario usuario, String senha) {

		String textoEmailNovoUsuario = this.getMensagemFormatadaSalvarUsuario(usuario, senha);

		String fromSalvarUsuario = this.getFromSalvarUsuario();

		String subjectSalvarUsuario = this.getSubjectSalvarUsuario();

		try {

			// The recipient is the user's email, so a null or malformed address reaches the
			// AddressException branch and is only logged.
			Mail.sendEmail(fromSalvarUsuario, usuario.getEmail(),
					subjectSalvarUsuario, textoEmailNovoUsuario);

		} catch (AddressException e) {

			log.error("Erro ao enviar senha pro email do usuario " + usuario
					.getLogin() + " (" + usuario.getEmail() + ")", e);

		} catch (MessagingException e) {

			log.error("Erro ao enviar senha pro email do usuario " + usuario
					.getLogin() + " (" + usuario.getEmail() + ")", e);

		}
	}

	private String getSubjectSalvarUsuario() {
		return (String) JndiEnvReader.read("subject-salvar-usuario");
	}

	private String getFromSalvarUsuario() {
		return (String) JndiEnvReader.read("from-salvar-usuario");
	}

	private String getMensagemFormatadaSalvarUsuario(Usuario usuario,
			String senha) {

		String textoLinkPrimeiroAcesso = this.getLinkSalvarUsuario();

		String templateMensagemNovoUsuario = this
				.getTemplateMensagemSalvarUsuario();

		// Template placeholders map by position: {0} login, {1} plain password, {2} first-access
		// link, {3} user name.
		Object[] parametros = { usuario.getLogin(), senha,
				textoLinkPrimeiroAcesso, usuario.getNome() };

		return MessageFormat.format(
				templateMensagemNovoUsuario, parametros);
	}

	private String getLinkSalvarUsuario() {
		return (String) JndiEnvReader.read("link-salvar-usuario");
	}

	private String getTemplateMensagemSalvarUsuario() {

		// The JNDI entry holds a file path; the file's contents are the template, not the entry
		// itself.
		String template_mensagem_salvar_usuario = (String) JndiEnvReader
				.read("template-salvar-usuario");

		return FileUtils
				.readFile(template_mensagem_salvar_usuario);
	}

	/**
	 * Atualiza informação dos campos de usuário de inserção antes de criar um
	 * novo usuário. Coloca a data de agora para os campos 'data de inserção'
	 * e 'data de alteração'. Coloca o usuário logado atualmente no Contexto
	 * como usuário de inserção. Se não há usuário logado, coloca o próprio
	 * usuário sendo atualizado como quem o inseriu.
	 * 
	 * @param usuarioSendoAtualizado
	 */
	public void atualizaInformacaoDeUsuarioNaInsercao(Usuario usuarioSendoAtualizado) {		
		// Reusing one Date makes the insertion and alteration timestamps identical.
		Date hoje = new Date();
		usuarioSendoAtualizado.setDataInsercao(hoje);
		usuarioSendoAtualizado.setDataAlteracao(hoje);
		
		Usuario usuarioAtual = Contexto.getContextoAtual().getUsuario();
		// With no logged-in user in the context, the new user is recorded as its own creator and
		// editor.
		if (usuarioAtual == null) {
			usuarioAtual = usuarioSendoAtualizado;
		}
		
		usuarioSendoAtualizado.setUsuarioInsercao(usuarioAtual);
		usuarioSendoAtualizado.setUsuarioAlteracao(usuarioAtual);
	}

	public void verificaExclusaoDeAdminstrador(Usuario usuario) throws UsuarioException {
		Role perfilPrincipal = usuario.getPerfilPrincipal();
		// Only the main role, which is the first in the role collection, is checked; an
		// administrator role later in the collection does not block deletion.
		if(Role.Admistrador.equals(perfilPrincipal)) {
			throw new UsuarioException("erro.usuario.exclusaoAdministrador");
		}
	}
}
