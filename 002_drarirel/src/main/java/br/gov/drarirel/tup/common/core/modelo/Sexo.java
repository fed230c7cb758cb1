/*
 * Sex codes, stored as one-letter abbreviations that toString returns; AMBOS maps to "I".
 */
package br.gov.drarirel.tup.common.core.modelo;

public enum Sexo {
	MASCULINO("M"),FEMININO("F"),AMBOS("I"),NAO_SE_APLICA("N");
	private String abrev; 
	private Sexo(String abrev) {
		this.abrev = abrev;
	}
	@Override
	public String toString() {
		return abrev;
	}
}
