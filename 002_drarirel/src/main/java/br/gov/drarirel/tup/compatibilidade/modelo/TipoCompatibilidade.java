/*
 * Lists the three compatibility kinds; each prints as its one-digit code, for example Concomitante
 * prints 3.
 */
package br.gov.drarirel.tup.compatibilidade.modelo;

public enum TipoCompatibilidade {
	Compativel("1"),
	Excludente("2"),
	Concomitante("3");
	
	private String codigo;
	
	private TipoCompatibilidade(String codigo) {
		this.codigo = codigo;
	}
	
	public String toString() {
		return codigo;
	}
}
