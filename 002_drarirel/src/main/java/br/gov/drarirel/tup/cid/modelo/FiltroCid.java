/*
 * Search criteria for Cid queries, paged through PagedFilterHelper. CidDaoHibernate reads each
 * getter, and any null field is ignored. A non-null capituloCid makes the DAO join through the
 * category, and only that chapter's codigo and nome are used.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.capitulocid.modelo.CapituloCid;
import br.gov.drarirel.tup.categoriacid.modelo.CategoriaCid;

/**
 * Filtro para pesquisa de um CID
 */
public class FiltroCid extends PagedFilterHelper<Cid> implements Filter<Cid> {

	private CategoriaCid categoriaCid;
	/**
	 * Only the codigo and nome of this chapter are read by the DAO. Set whichever of the two
	 * should restrict the results.
	 */
	private CapituloCid capituloCid;
	private String codigo;
	private String nome;
	/**
	 * Free text tried against both nome and codigo; a CID qualifies when either one matches.
	 */
	private String nomeOuCodigo;

	/**
	 * @return o código
	 */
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
