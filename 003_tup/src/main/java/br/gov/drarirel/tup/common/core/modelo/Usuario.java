package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;

import java.util.Collection;
import java.util.LinkedList;

public class Usuario extends Objeto<String> implements Comparable<Usuario> {
	private static final long serialVersionUID = 1L;
	
	private String login;
	private String senha;
	private String nome;
	private String email;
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
	/**
	 * @return
	 * o primeiro perfil da colecao, ou null se nao houver perfis
	 */
	public Role getPerfilPrincipal() {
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
		return login;
	}
	@Override
	public boolean equals(Object obj) {
		boolean retorno = false;
		if (obj != null && obj instanceof Usuario){
			Usuario usuario =  (Usuario) obj;
			if (usuario.getLogin() != null && getLogin() != null){
				retorno = usuario.getLogin().equals(getLogin());
			}
		}
		return retorno;
	}
	@Override
	public void setKey(String key) {
		login = key;
	}
	public PermissoesUsuario getPermissoes() {
		return permissoes;
	}
	public void setPermissoes(PermissoesUsuario permissoesUsuario) {
		permissoes =  permissoesUsuario;
	}
	public boolean podeEditar(FormaOrganizacao formaOrganizacao) {
		Role perfilPrincipal = getPerfilPrincipal();
		if (		(perfilPrincipal ==  Role.Admistrador
		         || perfilPrincipal ==  Role.CGSI_Avancado 
		         || perfilPrincipal ==  Role.CGSI_Basico) 
		        && getPermissoes().permitido(formaOrganizacao)) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * @return
	 * metodo que verifica se este usuario é o usuario logado na sessão
	 */
	public boolean isLogadoNaSessao(){
		Usuario ctxuser = Contexto.getContextoAtual().getUsuario();
		return ctxuser.equals(this);
	}
	
	/**
	 * @return
	 * metodo que verifica se o usuario é do mesmo perfil que o logado ou não
	 */
	public boolean isMesmoPerfil(){
		Usuario ctxuser = Contexto.getContextoAtual().getUsuario();
		return ctxuser.getPerfilPrincipal() != null && ctxuser.getPerfilPrincipal().equals(this.getPerfilPrincipal());
	}
	/**
	 * @return
	 * false quando este é outro usuario com o mesmo perfil do usuario logado
	 */
	public boolean isHabilitadoAoAdmin(){
		if (!isLogadoNaSessao() && isMesmoPerfil()){
			return false;
		}else{
			return true;
		}
	}
	@Override
	public int compareTo(Usuario outroUsuario) {
		Role perfilPrincipalDeste = this.getPerfilPrincipal();
    	Role perfilPrincipalDoOutro = outroUsuario.getPerfilPrincipal();
    	String nomeDeste = this.getNome();
    	String nomeDoOutro = outroUsuario.getNome();
    	String loginDeste = this.getLogin();
    	String loginDoOutro = outroUsuario.getLogin();

    	int result = compara(perfilPrincipalDeste, perfilPrincipalDoOutro); //usuarios podem nao ter perfis
    	
    	if(result == 0)//mesmo perfil, desempata por nome
    		result = compara(nomeDeste, nomeDoOutro);
    	
    	if(result == 0)//mesmo perfil e nome, desempata por login
    		result = compara(loginDeste, loginDoOutro);
    	
    	return result;
	}
	
	// valores nulos ficam por ultimo
	private static int compara(Comparable este, Comparable outro) {
		int result;
		if(este == null) {
			if(outro != null)
				result = 1;
			else
				result = 0;
		}else {
			if(outro == null)
				result = -1;
			else
				result = este.compareTo(outro);
		}
			
		return result;
	}
	
	/**
	 * @return
	 * Se possui a role
	 */
	public boolean posssuiPerfil(Role role) {
		return getPerfis().contains(role);
	}
}
