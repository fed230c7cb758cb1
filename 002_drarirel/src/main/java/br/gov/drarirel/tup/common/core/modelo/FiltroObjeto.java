/*
 * Filter over Objeto subclasses that restricts results to active records unless inactive ones are
 * explicitly included.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.commons.model.Filter;

public class FiltroObjeto <X extends Objeto<?>> implements Filter<X> {
	
	boolean incluirInativos = false;
	
	public Estado getEstado() {
		// Returns null when inactive records are included and ATIVO otherwise. The flag defaults
		// to false.
		return incluirInativos? null : Estado.ATIVO;
	}

	public void setIncluirInativos(boolean incluirInativos) {
		this.incluirInativos = incluirInativos;
	}
	
	
}
