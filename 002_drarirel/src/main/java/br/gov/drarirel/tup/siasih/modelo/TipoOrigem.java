/*
 * Gives the two origins of a SiaSih record, and toString renders each as a single letter.
 */
package br.gov.drarirel.tup.siasih.modelo;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

public enum TipoOrigem {
	AMBULATORIAL, HOSPITALAR;
	
	public String toString() {
		String retorno = null;
		
		switch (this) {
		case AMBULATORIAL:
			retorno = "A";
			break;
		case HOSPITALAR:
			retorno = "H";
			break;
		default:
			// This branch can only be reached if a constant is added without a matching case.
			throw new UnexpectedException("ftc");
		}
		
		return retorno;
	}
}
