/*
 * Search criteria for Usuario, read by UsuarioDaoHibernate: part of the nome, the login and the
 * password-reset token; all optional. Not paged: the users screen sorts the whole list.
 */
package br.gov.drarirel.tup.common.core.modelo;

public class FiltroUsuario extends FiltroObjeto<Usuario> {

	private String nome;
	private String login;
	private String token;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
