/*
 * Search criteria for MetaCbo. MetaCboDaoHibernate reads apenasAgrupamentos and, when it is true,
 * restricts results to grouping rows.
 */
package br.gov.drarirel.tup.classificacaocbo.modelo;

import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroMetaCbo extends PagedFilterHelper<MetaCbo> {

	private String descricao;
	/**
	 * Defaults to false, which applies no type restriction, so both single Cbos and groupings are
	 * returned.
	 */
	private boolean apenasAgrupamentos;
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isApenasAgrupamentos() {
		return apenasAgrupamentos;
	}

	public void setApenasAgrupamentos(boolean apenasAgrupamentos) {
		this.apenasAgrupamentos = apenasAgrupamentos;
	}
	
}
