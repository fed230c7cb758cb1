/*
 * Complexity levels, each with a digit code from 3 down to 0 that toString returns.
 */
package br.gov.drarirel.tup.common.core.modelo;

public enum TipoComplexidade {
	ALTA_COMPLEXIDADE("3"),
	MEDIA_COMPLEXIDADE("2"),
	ATENCAO_BASICA("1"),
	NAO_SE_APLICA("0");
	
	private String codigo;

	private TipoComplexidade(String codigo) {
		this.codigo = codigo;
	}
	
	@Override
	public String toString() {
		return codigo;
	}
}
