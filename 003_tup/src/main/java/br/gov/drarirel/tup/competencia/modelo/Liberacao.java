/*
 * Event recording that a user released a competencia. It carries no extra details, so getDetalhes
 * always returns an empty string.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Usuario;

public class Liberacao extends EventoCompetencia {
	
	public Liberacao() {
		super();
	}
	
	public Liberacao(Usuario usuario) {
		super(usuario);
	}

	@Override
	public String getDetalhes() {
		return "";
	}
	
}
