/*
 * User record keyed by login. It holds credentials, a collection of roles whose first element acts
 * as the main role, and the permissions used for edit checks. Several methods compare this user
 * with the user of the current session in Contexto. Sorting orders users by main role, then name,
 * then login, with nulls last.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.util.Collection;
import java.util.LinkedList;

public class Usuario extends Objeto<String> implements Comparable<Usuario>{
	
	private static final long serialVersionUID = 1L;

	private String login;
	
	private String senha;

	private String nome;

	private String email;

	/**
	 * A LinkedList keeps insertion order, so the first role added becomes the main role unless
	 * setPerfis replaces the collection.
	 */
	private Collection<Role> perfis = new LinkedList<Role>();
	
	private PermissoesUsuario permissoes;
	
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public Collection<Role> getPerfis() {
		return perfis;
	}

	public void setPerfis(Collection<Role> perfis) {
		this.perfis = perfis;
	}
	
	public Role getPerfilPrincipal() {
		// Returns null when there are no roles. Otherwise it returns the first element in the
		// collection's iteration order.
		return getPerfis().isEmpty() ? null : perfis.iterator().next();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String getTheKey() {
		return this.login;
	}

	@Override
	public boolean equals(Object obj) {
		boolean retorno = false;
		
		if (obj != null && obj instanceof Usuario) {
			Usuario usuario = (Usuario) obj;
			// If either login is null the result is false, even when obj is this same instance.
			// The inherited hashCode likewise uses the login.
			if(usuario.getLogin()!=null && this.getLogin()!=null)
				retorno = usuario.getLogin().equals(this.getLogin());
		}
		
		return retorno;
	}
	
	@Override
	public void setKey(String key) {
		this.login = key;
	}

	public PermissoesUsuario getPermissoes() {
		return permissoes;
	}

	public void setPermissoes(PermissoesUsuario permissoesUsuario) {
		this.permissoes = permissoesUsuario;
	}

	public boolean podeEditar(Procedimento p) {
		Role perfilPrincipal = getPerfilPrincipal();
		// Only the three administrative roles may edit. Thanks to short-circuiting, the
		// permissions are looked up only for those roles, and for them getPermissoes() must be
		// non-null.
		return (perfilPrincipal == Role.Admistrador 
				|| perfilPrincipal == Role.CGSI_Avancado
				|| perfilPrincipal == Role.CGSI_Basico)
				&& getPermissoes().permitido(p);
	}
	
	public boolean isLogadoNaSessao(){
		Usuario ctxuser = Contexto.getContextoAtual().getUsuario();
		return ctxuser.equals(this);
	}
	
	public boolean isMesmoPerfil(){
		Usuario ctxuser = Contexto.getContextoAtual().getUsuario();
		return ctxuser.getPerfilPrincipal() != null && ctxuser.getPerfilPrincipal().equals(getPerfilPrincipal());
	}
	
	public boolean isHabilitadoAoAdmin(){
		// True for the session user itself, or for any user whose main role differs from the
		// session user's.
		return isLogadoNaSessao() || ! isMesmoPerfil();
	}
	
	@Override
	public int compareTo(Usuario outroUsuario) {
		Role perfilPrincipalDeste = getPerfilPrincipal();
		Role perfilPrincipalDoOutro = outroUsuario.getPerfilPrincipal();
		String nomeDeste = getNome();
		String nomeDoOutro = outroUsuario.getNome();
		String loginDeste = getLogin();
		String loginDoOutro = outroUsuario.getLogin();
		// Roles compare by declaration order, so Admistrador comes first. Ties fall back to name
		// and then to login.
		int result = compara(perfilPrincipalDeste, perfilPrincipalDoOutro);
		if(result==0){
			result = compara(nomeDeste, nomeDoOutro);
		}
		if(result==0){
			result = compara(loginDeste, loginDoOutro);
		}
		return result;
	}
	
	/**
	 * Nulls sort after non-nulls. For example, a user with no roles sorts after one whose main
	 * role is Publico.
	 */
	private static int compara(Comparable este, Comparable outro) {
		int result;
		if(este==null){
			if(outro!=null){
				result = 1;
			} else {
				result = 0;
			}
		} else {
			if (outro == null) {
				result = -1;
			} else {
				result = este.compareTo(outro);
			}
		}
		return result;
	}
}
