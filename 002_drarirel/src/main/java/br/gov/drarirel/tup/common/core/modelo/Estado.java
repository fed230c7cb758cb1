/*
 * Record state whose toString gives one-letter codes: "A" for ATIVO and "I" for INATIVO.
 */
package br.gov.drarirel.tup.common.core.modelo;

public enum Estado {

	ATIVO, INATIVO;
	
	@Override
	public String toString() {
		String str = null;
		switch (this) {
		case ATIVO:
			str = "A";
			break;
		case INATIVO:
			str = "I";
			break;
		default:
			// This cannot be reached with the current constants. A constant added without a case
			// would throw here.
			throw new RuntimeException("ftc");
		}
		return str;
	}
}
