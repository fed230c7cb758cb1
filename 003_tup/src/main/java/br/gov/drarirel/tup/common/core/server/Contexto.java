/*
 * Keeps one Contexto per thread in a ThreadLocal, created lazily by getContextoAtual and holding
 * the logged-in user. atualiza fires a "web.onBeforeEdit" event for a non-null user before storing
 * it, and limpaContexto drops the thread's instance so a reused thread starts empty.
 */
package br.gov.drarirel.tup.common.core.server;

import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;

import java.util.Collection;

public class Contexto {
	private static ThreadLocal<Contexto> contexto = new ThreadLocal<Contexto>();
	private Usuario usuario;

	public static Contexto getContextoAtual() {
		Contexto cont = contexto.get();
		if (cont == null) {
			cont = new Contexto();
			contexto.set(cont);
		}
		return cont;
	}

	public static void atualiza(Usuario usuario) {

		if (usuario != null) {
			EventManager.fireEvent("web.onBeforeEdit", usuario);
		}

		getContextoAtual().setUsuario(usuario);
	}


	private void setUsuario(Usuario usuario) {
		// A null user is ignored, so the previously stored user stays in place.
		if (usuario != null) {
			this.usuario = usuario;
		}

	}

	public Usuario getUsuario() {
		return usuario;
	}

	public static void limpaContexto() {
		contexto.remove();
	}

	public boolean isPublicUser(){
		Collection<Role> perfis = getUsuario().getPerfis();
		if(perfis != null && perfis.contains(Role.Publico)){
			return true;
		} 
		return false;
	}
	
}
