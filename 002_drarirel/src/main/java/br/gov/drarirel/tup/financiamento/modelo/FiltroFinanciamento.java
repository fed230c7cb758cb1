/*
 * Search criteria for Financiamento, read by FinanciamentoDaoHibernate: codigo and nome (like).
 */
package br.gov.drarirel.tup.financiamento.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

/**
 * Paging comes from PagedFilterHelper, typed to Financiamento. The class adds only two plain
 * properties with no checks, so whatever the caller sets, null included, is what the getters give
 * back.
 */
public class FiltroFinanciamento extends PagedFilterHelper<Financiamento> implements Filter<Financiamento> {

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
