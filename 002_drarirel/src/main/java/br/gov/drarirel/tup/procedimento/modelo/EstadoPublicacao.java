/*
 * Publication states whose toString yields the letter code U or P, not the constant name.
 */
package br.gov.drarirel.tup.procedimento.modelo;

public enum EstadoPublicacao {
	PUBLICADO("U"), PENDENTE("P");

	private String abrev;

	private EstadoPublicacao(String abrev) {
		this.abrev = abrev;
	}

	@Override
	public String toString() {
		return abrev;
	}
}
