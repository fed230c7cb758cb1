package br.gov.drarirel.tup.common.core.ui.jsf;

import br.gov.drarirel.tup.common.core.server.Contexto;

public class ContextoUtilBB {
	
	public boolean isPublico() {
		// the public pages outside /app/sec (downloads, forgotten password) run with no user: a public visitor
		return Contexto.getContextoAtual().getUsuario() == null || Contexto.getContextoAtual().isPublicUser();
	}

}
