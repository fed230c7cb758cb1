/*
 * Search criteria for AreaHabilitacao, read by AreaHabilitacaoDaoHibernate: codigo and nome (like).
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

/**
 * Paging comes from PagedFilterHelper, typed to AreaHabilitacao. The two criteria are plain
 * properties with no checks, so the getters give back exactly what was set, null included.
 */
public class FiltroAreaHabilitacao extends PagedFilterHelper<AreaHabilitacao> implements Filter<AreaHabilitacao> {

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
