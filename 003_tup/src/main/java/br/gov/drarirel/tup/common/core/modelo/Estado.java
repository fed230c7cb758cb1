/*
 * Active/inactive flag whose toString gives the one-letter codes A and I.
 */
package br.gov.drarirel.tup.common.core.modelo;

public enum Estado {
	ATIVO,
	INATIVO;

	public String toString() {
		String codigo = null;
		switch (this) {
		case ATIVO:
			codigo = "A";
			break;
		case INATIVO:
			codigo = "I";
			break;
		default:
			throw new RuntimeException("ftc");
		}
		return codigo;
	}
}
