/*
 * Builds and fills the revoked procedures query. There are four fixed SQL strings, and one is
 * chosen by which competencia bounds are set. fillPreparedStatements binds the set bounds in the
 * same order, minimum first.
 */
package br.gov.drarirel.tup.historicoprocedimento.report;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.ReportSqlBuilder;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * 
 * Bilder de query de PROCEDIMENTOS REVOGADOS <br/>
 * o where com ? eh montado dinamicamente conforme as competencias informadas <br/>
 * 
 */
public class ProcedimentosRevogadosReportSqlBuilder implements ReportSqlBuilder {
	
	private static final String BASE_QUERY = "SELECT CO_PROCEDIMENTO, NO_PROCEDIMENTO, DT_VIGENCIA_INICIO from TH_PROCEDIMENTO where ST_PUBLICACAO = 'U' and TP_FINALIDADE = 'R' ";
	
	// se vier data minima filtrar apartir dela sob a tabela de TH_PROCEDIMENTO
	private static final String AND_MIN_VIGENCIA = " AND DT_VIGENCIA_INICIO >= ? ";
	
	// se vier data maxima filtrar antes dela sob a tabela de TH_PROCEDIMENTO
	private static final String AND_MAX_VIGENCIA = " AND DT_VIGENCIA_INICIO <= ? ";

	// ordem dos resultados
	private static final String ORDER_BY = " ORDER BY DT_VIGENCIA_INICIO DESC, CO_PROCEDIMENTO ASC";

	/**
	 * All four variants are built once, so each query string is picked, never assembled at
	 * runtime.
	 */
	private static final String QUERY_TODOS = BASE_QUERY + ORDER_BY;

	private static final String QUERY_FILTRA_MIN = BASE_QUERY + AND_MIN_VIGENCIA + ORDER_BY;

	private static final String QUERY_FILTRA_MAX = BASE_QUERY + AND_MAX_VIGENCIA + ORDER_BY;
	
	private static final String QUERY_FILTRA_MIN_MAX = BASE_QUERY + AND_MIN_VIGENCIA +AND_MAX_VIGENCIA +  ORDER_BY;

	@Override
	public String buildSqlQuery(Filter<?> filtro) {
		FiltroRevogados f = (FiltroRevogados) filtro;

		Competencia competenciaMinimaDaRevogacao = f.getCompetenciaMinimaDaRevogacao();
		Competencia competenciaMaximaDaRevogacao = f.getCompetenciaMaximaDaRevogacao();
		
		boolean filtrarMinima = competenciaMinimaDaRevogacao != null;
		boolean filtrarMaxima = competenciaMaximaDaRevogacao != null;
		
		// For example, if only the maximum is set, QUERY_FILTRA_MAX is used and its single "?" is
		// index 1.
		if(filtrarMinima && filtrarMaxima){
			
			return QUERY_FILTRA_MIN_MAX;
			
		} else if(filtrarMinima){
			
			return QUERY_FILTRA_MIN;
			
		} else if( filtrarMaxima) {
			
			return QUERY_FILTRA_MAX;
		} else {
			
			return QUERY_TODOS;
		}
	}

	@Override
	public void fillPreparedStatements(PreparedStatement ps, Filter<?> filtro) throws SQLException {
		FiltroRevogados f = (FiltroRevogados) filtro;

		int idx = 1;
		// filtra moves the index forward only when a bound is set. The maximum therefore goes to
		// index 2 after a minimum, or to index 1 alone. This matches the order of AND_MIN_VIGENCIA
		// and AND_MAX_VIGENCIA.
		idx = filtra(ps, f.getCompetenciaMinimaDaRevogacao(), idx);
		filtra(ps, f.getCompetenciaMaximaDaRevogacao(), idx);

	}
	
	private int filtra(PreparedStatement ps, Competencia competencia, int idx) throws SQLException {
		if (competencia != null) {
			// The competencia is turned into an int with Competencia2Int and compared with
			// DT_VIGENCIA_INICIO.
			ps.setInt(idx++,Competencia2Int.competencia2numero(competencia));
		} 

		return idx;
	}


}
