/*
 * Builds the report of procedures whose value rose from one competencia to the next. The base
 * query comes from valoresComparativoCompetencia.sql. fillWhereBasicQuery binds four competencia
 * values to it, ahead of the procedure parameters. buildValoresWhere adds the increase condition
 * for the chosen modality.
 */
package br.gov.drarirel.tup.historicoprocedimento.report;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ValoresComparativoCompetenciaReportSqlBuilder extends AbstractValoresReportSqlBuilder {
	
	// expressao que representa a parte de aumento hospitalar
	private static final String EXPR_AUMENTO_HOSPITALAR = "  (h_comp_anterior.VL_SH + h_comp_anterior.VL_SP) < (h_comp_aumento.VL_SH + h_comp_aumento.VL_SP) ";
	// expressao que representa a parte de aumento ambulatorial
	private static final String EXPR_AUMENTO_AMBULATORIAL = " h_comp_anterior.VL_SA < h_comp_aumento.VL_SA ";
	
	private static final String PART_QUERY_AUMENTO_HOSPITALAR = " AND "+EXPR_AUMENTO_HOSPITALAR;
	private static final String PART_QUERY_AUMENTO_AMBULATORIAL = " AND " +EXPR_AUMENTO_AMBULATORIAL;
	/**
	 * With AMBAS, the whole sum of the hospital and ambulatory values must rise. A rise in one
	 * part that another part cancels out does not count.
	 */
	private static final String PART_QUERY_AUMENTO_NO_TOTAL = " AND (h_comp_anterior.VL_SH + h_comp_anterior.VL_SP +  h_comp_anterior.VL_SA) "
														+ "< (h_comp_aumento.VL_SH + h_comp_aumento.VL_SP + h_comp_aumento.VL_SA) ";
	
	public ValoresComparativoCompetenciaReportSqlBuilder() {
		super("valoresComparativoCompetencia.sql");  
	}
	
	@Override
	protected StringBuffer buildValoresWhere(FiltroValores f) {
		
		String partquery;
		// faz a selecao de qual parte vai incluir aqui
		SelecaoModalidade selecaoModalidade = f.getSelecaoModalidade();
		// A null selecaoModalidade makes this switch throw a NullPointerException. The default
		// case is reached only by a constant not listed here.
		switch (selecaoModalidade) {
		case AMBULATORIAL:
			partquery = PART_QUERY_AUMENTO_AMBULATORIAL;
			break;
		case HOSPITALAR:
			partquery = PART_QUERY_AUMENTO_HOSPITALAR;
			break;
		case AMBAS:
			partquery = PART_QUERY_AUMENTO_NO_TOTAL;
			break;
		default:
			throw new UnexpectedException("ftc");
		}
		return new StringBuffer(partquery);
	}
	
	@Override
	protected int fillWhereBasicQuery(PreparedStatement ps, FiltroValores f, int index) throws SQLException {
		
		Competencia competenciaDoAumento = f.getCompetencia();
		// The competencia must be set. The comparison baseline is the competencia just before it,
		// obtained from decrease().
		Competencia competenciaAnterior = competenciaDoAumento.decrease();

		int cAumento = Competencia2Int.competencia2numero(competenciaDoAumento);
		int cAnterior = Competencia2Int.competencia2numero(competenciaAnterior);
		
		// The SQL file must contain four placeholders before any procedure filter: two for the
		// increase competencia, then two for the previous one.
		ps.setInt(index++, cAumento);
		ps.setInt(index++, cAumento);
		
		ps.setInt(index++, cAnterior);
		ps.setInt(index++, cAnterior);
		
		return index;
	}

	

	
	

}
