package br.gov.drarirel.tup.common.core.ui.jsf;

import br.gov.drarirel.tup.common.core.server.Contexto;

public class ContextoUtilBB {
	
	public boolean isPublico() {
		return Contexto.getContextoAtual().isPublicUser();
	}

}
