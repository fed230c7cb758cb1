/*
 * Origin of a SiaSih record, whose toString gives "A" or "H" instead of the constant name.
 */
package br.gov.drarirel.tup.siasih.modelo;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

public enum TipoOrigem {
	AMBULATORIAL, HOSPITALAR;
	@Override
	public String toString() {
		String retorno;
		switch (this) {
	        case AMBULATORIAL:
	            retorno = "A";
	            break;
	        case HOSPITALAR:
	            retorno = "H";
	            break;
	        // Unreachable with the two current constants; a constant added without its own case
	        // would throw here.
	        default:
	            throw new UnexpectedException("ftc");
	    }
		
		return retorno;
	}
}
