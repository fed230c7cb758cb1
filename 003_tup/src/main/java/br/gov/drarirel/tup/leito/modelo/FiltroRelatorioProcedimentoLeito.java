/*
 * Carries the bed and period chosen for the procedures-by-bed report.
 * ProcedimentoLeitoReportSqlBuilder reads both to bind its query parameters, so both must be set
 * before the report runs, and the bed must have an id.
 */
package br.gov.drarirel.tup.leito.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.Serializable;

/**
 * Classe que agrega todos os filtros da consulta de Procedimentos por Leito.
 */
public class FiltroRelatorioProcedimentoLeito implements Filter<Leito>, Serializable {

	private static final long serialVersionUID = 1L;

	private Leito leito;

	private Competencia competencia;

	public Leito getLeito() {
		return leito;
	}

	public void setLeito(Leito leito) {
		this.leito = leito;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

}
