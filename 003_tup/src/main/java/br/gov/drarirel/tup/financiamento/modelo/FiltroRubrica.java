/*
 * Search criteria for Rubrica, read by RubricaDaoHibernate: codigo, part of the nome, the exact
 * nome and the Financiamento; all optional.
 */
package br.gov.drarirel.tup.financiamento.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroRubrica extends PagedFilterHelper<Rubrica> implements Filter<Rubrica> {

	private String codigo;
	private String nome;
	private String nomeExato;
	private Financiamento financiamento;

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

	public String getNomeExato() {
		return nomeExato;
	}

	public void setNomeExato(String nomeExato) {
		this.nomeExato = nomeExato;
	}

	public Financiamento getFinanciamento() {
		return financiamento;
	}

	public void setFinanciamento(Financiamento financiamento) {
		this.financiamento = financiamento;
	}
}
