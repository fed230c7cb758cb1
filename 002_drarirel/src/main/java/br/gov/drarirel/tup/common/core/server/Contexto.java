/*
 * Keeps one Contexto per thread in a ThreadLocal, created lazily on first access, holding the
 * current Usuario. atualiza fires the "web.onBeforeEdit" event for a non-null user and then stores
 * that user. limpaContexto nulls the user but keeps the Contexto on the thread.
 */
package br.gov.drarirel.tup.common.core.server;

import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.tup.common.core.modelo.Usuario;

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
			// The event fires before the new user is stored, so listeners reading the current
			// context still see the previous user.
			EventManager.fireEvent("web.onBeforeEdit", usuario);		
		}
		getContextoAtual().setUsuario(usuario);
	}
	
	private void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public static void limpaContexto() {
		getContextoAtual().setUsuario(null);
	}
}
