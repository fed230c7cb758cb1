/*
 * Lists the kinds of compatibility, and each one carries a one-digit string code.
 */
package br.gov.drarirel.tup.compatibilidade.modelo;

public enum TipoCompatibilidade {

	Compativel("1"),
	Excludente("2"),
	Concomitante("3"),
	ComaptivelSequencial("4"),
	Obrigatoria("5");
	
	private String codigo; 
	
	private TipoCompatibilidade(String codigo){
		this.codigo = codigo;
	}
	
	/**
	 * Returns the code rather than the constant name, so Excludente prints as "2".
	 */
	@Override
	public String toString() {
		return codigo;
	}
	
}
