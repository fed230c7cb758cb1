/*
 * A paged filter for listing CompetenciaDisponivel. It holds an optional Competencia, a
 * SituacaoCompetencia stored as tipo, and an Ordenacao choice. It implements Filter directly while
 * extending PagedFilterHelper, and these fields are only stored and returned here.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Ordenacao;

public class FiltroCompetenciaDisponivel extends PagedFilterHelper<CompetenciaDisponivel> implements Filter<CompetenciaDisponivel> {

	private Competencia competencia;
	private SituacaoCompetencia tipo;
	private Ordenacao tipoOrdenacao;
	
	public SituacaoCompetencia getTipo() {
		return tipo;
	}
	
	public void setTipo(SituacaoCompetencia tipo) {
		this.tipo = tipo;
	}
	
	public Ordenacao getTipoOrdenacao() {
		return tipoOrdenacao;
	}
	
	public void setTipoOrdenacao(Ordenacao tipoOrdenacao) {
		this.tipoOrdenacao = tipoOrdenacao;
	}
	
	public Competencia getCompetencia() {
		return competencia;
	}
	
	public void setCompetencia (Competencia competencia) {
		this.competencia = competencia;
	}
	
}
