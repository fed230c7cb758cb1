/*
 * A paged filter for EventoCompetencia that adds a chosen Ordenacao to what PagedFilterHelper
 * provides; here the value is only stored and returned.
 */
package br.gov.drarirel.tup.compatibilidade.modelo;

import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Ordenacao;
import br.gov.drarirel.tup.competencia.modelo.EventoCompetencia;

public class FiltroEvento extends PagedFilterHelper<EventoCompetencia> {
	
	private Ordenacao tipoOrdenacao;
	
	public Ordenacao getTipoOrdenacao() {
		return tipoOrdenacao;
	}
	
	public void setTipoOrdenacao(Ordenacao tipoOrdenacao) {
		this.tipoOrdenacao = tipoOrdenacao;
	}
	
}
