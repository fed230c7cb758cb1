/*
 * The event of taking a released competência back to pending, with the user's justification.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Usuario;

public class Desliberacao extends EventoCompetencia {

	private static final long serialVersionUID = 1L;

	private String justificativa;

	public Desliberacao() {}

	public Desliberacao(Usuario usuario, String justificativa) {
		super(usuario);
		this.justificativa = justificativa;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	@Override
	public String getDetalhes() {
		return justificativa;
	}
}
