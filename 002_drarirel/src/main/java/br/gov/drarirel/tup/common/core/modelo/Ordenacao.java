/*
 * Sort direction whose toString gives the keywords "ASC" and "DESC".
 */
package br.gov.drarirel.tup.common.core.modelo;

public enum Ordenacao {

	ASCEDENTE, DESCENDENTE;

	@Override
	public String toString() {
		String str = null;
		switch (this) {
		case ASCEDENTE:
			str = "ASC";
			break;
		case DESCENDENTE:
			str = "DESC";
			break;
		default:
			throw new RuntimeException("ftc");
		}
		return str;
	}

}
