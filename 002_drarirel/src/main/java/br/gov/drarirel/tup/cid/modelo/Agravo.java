/*
 * Three agravo kinds, each stored as a one-char code; BLOQUEIO prints as "2".
 */
package br.gov.drarirel.tup.cid.modelo;

public enum Agravo {
	
	SEM_AGRAVO('0'), NOTIFICAO('1'), BLOQUEIO('2');
	
	private char codigo;

	private Agravo(char codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.codigo);
	}
	
}
