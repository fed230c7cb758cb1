/*
 * Search criteria for Convenio, read by ConvenioDaoHibernate; codigo and nome are optional, paging comes
 * from PagedFilterHelper.
 */
package br.gov.drarirel.tup.convenio.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroConvenio extends PagedFilterHelper<Convenio> implements Filter<Convenio> {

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
