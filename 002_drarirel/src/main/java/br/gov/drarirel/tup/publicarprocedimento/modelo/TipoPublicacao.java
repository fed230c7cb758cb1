/*
 * Publication kinds whose toString returns the stored code string rather than the constant name.
 */
package br.gov.drarirel.tup.publicarprocedimento.modelo;

public enum TipoPublicacao {
	
	PUBLICACAO("1"),RETIFICACAO("2"),REPUBLICACAO("3");
	
	private String codigo;

	private TipoPublicacao(String codigo) {
		this.codigo = codigo;
	}
	
	@Override
	public String toString() {
		return this.codigo;
	}

}
