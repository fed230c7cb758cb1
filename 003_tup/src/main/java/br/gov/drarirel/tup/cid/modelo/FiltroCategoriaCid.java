/*
 * Filter for CategoriaCid searches by an Integer codigo and by parent chapter; CategoriaCidBB sets
 * the chapter, or clears it to null, whenever the chapter selection changes.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.common.core.modelo.FiltroObjeto;

public class FiltroCategoriaCid extends FiltroObjeto<CategoriaCid>{
	
	private Integer codigo;
	private CapituloCid capituloCid;
	
	public Integer getCodigo() {
		return codigo;
	}
	
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
	
	public CapituloCid getCapituloCid() {
		return capituloCid;
	}
	
	public void setCapituloCid(CapituloCid capituloCid) {
		this.capituloCid = capituloCid;
	}
	
}
