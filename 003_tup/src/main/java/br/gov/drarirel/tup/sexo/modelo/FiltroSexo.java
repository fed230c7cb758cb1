/*
 * Search criteria for Sexo, read by SexoDaoHibernate; codigo and nome are optional, paging comes
 * from PagedFilterHelper.
 */
package br.gov.drarirel.tup.sexo.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroSexo extends PagedFilterHelper<Sexo> implements Filter<Sexo> {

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
