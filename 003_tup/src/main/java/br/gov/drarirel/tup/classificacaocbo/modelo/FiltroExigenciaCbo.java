/*
 * Carries the optional search criteria for ExigenciaCbo, which ExigenciaCboDaoHibernate reads. A
 * field left null adds no restriction, and the fields that are set are combined so that all must
 * match. Paging comes from PagedFilterHelper.
 */
package br.gov.drarirel.tup.classificacaocbo.modelo;

import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

public class FiltroExigenciaCbo extends PagedFilterHelper<ExigenciaCbo> {
	private ServicoClassificacao servicoClassificacao;
	private Competencia competencia;
	/**
	 * Matches requirements whose metaCbos include this grouping; only its id is compared.
	 */
	private AgrupamentoDeCbos agrupamentoDeCbos;

	public ServicoClassificacao getServicoClassificacao() {
		return servicoClassificacao;
	}
	
	public void setServicoClassificacao(ServicoClassificacao servicoClassificacao) {
		this.servicoClassificacao = servicoClassificacao;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}
	
	public AgrupamentoDeCbos getAgrupamentoDeCbos() {
		return agrupamentoDeCbos;
	}
	
	public void setAgrupamentoDeCbos(AgrupamentoDeCbos agrupamentoDeCbos) {
		this.agrupamentoDeCbos = agrupamentoDeCbos;
	}

}
