/*
 * Two staging flags whose toString gives their one-character code, for example "S" for
 * CID_ESTADIAVEL.
 */
package br.gov.drarirel.tup.cid.modelo;

public enum Estadio {
	
	CID_ESTADIAVEL('S'),
	CID_NAO_ESTADIAVEL('N');
	
	private char codigo;
	
	 Estadio(char codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		return String.valueOf(codigo);
	}
	
}
