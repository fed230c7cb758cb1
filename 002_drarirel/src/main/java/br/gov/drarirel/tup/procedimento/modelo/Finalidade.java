/*
 * Change purposes whose toString yields the letter code I, A or R, not the constant name.
 */
package br.gov.drarirel.tup.procedimento.modelo;

public enum Finalidade {
	INCLUIDO("I"), ALTERADO("A"), EXCLUIDO("R");

	private String abrev;

	private Finalidade(String abrev) {
		this.abrev = abrev;
	}

	@Override
	public String toString() {
		return abrev;
	}
}
