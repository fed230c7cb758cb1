package br.gov.drarirel.commons.general.event;

import br.gov.drarirel.commons.exceptions.RtException;

/**
 * Esta exce\u00e7\u00e3o indica que houve uma exception na classe que est\u00e1 escutando os eventos.
 */

public class ListenerExecutionException extends RtException{

	
	private static final long serialVersionUID = 1L;

	public ListenerExecutionException(Throwable excecao, String codigoErro, Object ... parametros) {
		super(excecao, codigoErro, parametros);
	}
}
