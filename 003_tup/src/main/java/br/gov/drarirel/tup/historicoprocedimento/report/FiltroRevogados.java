/*
 * Filter for the revoked procedures report: an optional lower and upper competencia bound on the
 * revocation.
 */
package br.gov.drarirel.tup.historicoprocedimento.report;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

/**
 * Filtro do relatorio de procedimentos revogados
 */
public class FiltroRevogados implements Filter {
	
	/**
	 * When this is null, ProcedimentosRevogadosReportSqlBuilder adds no lower bound. Likewise, a
	 * null maximum adds no upper bound.
	 */
	private Competencia competenciaMinimaDaRevogacao;
	private Competencia competenciaMaximaDaRevogacao;
	
	public Competencia getCompetenciaMinimaDaRevogacao() {
		return competenciaMinimaDaRevogacao;
	}
	public void setCompetenciaMinimaDaRevogacao(Competencia competenciaMinimaDaRevogacao) {
		this.competenciaMinimaDaRevogacao = competenciaMinimaDaRevogacao;
	}
	public Competencia getCompetenciaMaximaDaRevogacao() {
		return competenciaMaximaDaRevogacao;
	}
	public void setCompetenciaMaximaDaRevogacao(Competencia competenciaMaximaDaRevogacao) {
		this.competenciaMaximaDaRevogacao = competenciaMaximaDaRevogacao;
	}
	
	
	

}
