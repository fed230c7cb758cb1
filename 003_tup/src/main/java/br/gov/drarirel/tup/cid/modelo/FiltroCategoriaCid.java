/*
 * Filter for CategoriaCid searches by codigo and by parent chapter; CategoriaCidBB sets
 * the chapter, or clears it to null, whenever the chapter selection changes.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.common.core.modelo.FiltroObjeto;

public class FiltroCategoriaCid extends FiltroObjeto<CategoriaCid>{
	
	private String codigo;
	private CapituloCid capituloCid;
	
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	public CapituloCid getCapituloCid() {
		return capituloCid;
	}
	
	public void setCapituloCid(CapituloCid capituloCid) {
		this.capituloCid = capituloCid;
	}
	
}
