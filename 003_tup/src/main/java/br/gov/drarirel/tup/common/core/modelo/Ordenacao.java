/*
 * Sort direction whose toString gives the SQL keywords ASC and DESC; neither constant reaches the
 * default branch.
 */
package br.gov.drarirel.tup.common.core.modelo;


public enum Ordenacao {

	ASCEDENTE,

	DESCENDENTE;

	@Override
	public String toString() {
		String codigo = null;

		switch (this) {
		case ASCEDENTE:
			codigo = "ASC";
			break;
		case DESCENDENTE:
			codigo = "DESC";
			break;
		default:
			throw new RuntimeException("ftc");
		}

		return codigo;
	}

}
