/*
 * Filter for CapituloCid searches that adds only a name criterion to what FiltroObjeto already
 * provides.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.common.core.modelo.FiltroObjeto;

public class FiltroCapituloCid extends FiltroObjeto<CapituloCid> {
	
	private String nome;
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	
}
