/*
 * Holds search criteria for Cid lookups: category, chapter, code, name and a nomeOuCodigo term,
 * each a plain field that stays null until it is set. It extends PagedFilterHelper and implements
 * Filter for Cid, so it can be passed wherever those library types are expected.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroCid extends PagedFilterHelper<Cid> implements Filter<Cid> {

	private CategoriaCid categoriaCid;
	private CapituloCid capituloCid;
	private String codigo;
	private String nome;
	private String nomeOuCodigo;
	
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	public CategoriaCid getCategoriaCid() {
		return categoriaCid;
	}
	
	public void setCategoriaCid(CategoriaCid categoriaCid) {
		this.categoriaCid = categoriaCid;
	}
	
	public CapituloCid getCapituloCid() {
		return capituloCid;
	}
	
	public void setCapituloCid(CapituloCid capituloCid) {
		this.capituloCid = capituloCid;
	}
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNomeOuCodigo() {
		return nomeOuCodigo;
	}
	
	public void setNomeOuCodigo(String nomeOuCodigo) {
		this.nomeOuCodigo = nomeOuCodigo;
	}

}
