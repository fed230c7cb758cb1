/*
 * Search criteria for Municipio, read by MunicipioDaoHibernate; codigo and nome are optional, paging comes
 * from PagedFilterHelper.
 */
package br.gov.drarirel.tup.municipio.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroMunicipio extends PagedFilterHelper<Municipio> implements Filter<Municipio> {

	private String codigo;
	private String nome;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
