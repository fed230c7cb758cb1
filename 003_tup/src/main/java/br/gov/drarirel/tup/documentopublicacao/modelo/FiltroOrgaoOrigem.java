/*
 * Search criteria for OrgaoOrigem, read by OrgaoOrigemDaoHibernate: the nome.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroOrgaoOrigem extends PagedFilterHelper<OrgaoOrigem> implements Filter<OrgaoOrigem> {

	private String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
