/*
 * Builds the extra SQL filter for a report that compares twelve successive monthly rows per
 * procedure, aliased h_jan through h_dez, and binds the parameters for those months. Four fixed
 * condition fragments are assembled once in the static block. buildValoresWhere picks one of them
 * from the filter's modality. fillWhereBasicQuery fills the month parameters in order, starting
 * from the filter's competencia. The constructor passes the resource name "valoresReport.sql" to
 * the parent, and the fragments assume that base query defines the twelve aliases.
 */
package br.gov.drarirel.tup.historicoprocedimento.report;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/*
 *  A Query abaixo tem como objetivo encontrar os códigos TUP que, entre
 *  um mês e o mes seguinte, houve algum aumento no total dos valores
 *  hospitalares e/ou ambulatoriais.
 */

public class ValoresReportSqlBuilder extends AbstractValoresReportSqlBuilder {

	private static final Logger log = Logger.getLogger(ValoresReportSqlBuilder.class);

	/**
	 * Each fragment starts with " and (" so it can be appended after an existing condition. Inside
	 * are eleven OR'd tests, one per pair of adjacent aliases, and they stop at h_nov/h_dez with
	 * no wrap back to h_jan.
	 */
	private static final String QUERY_APENAS_AUMENTO_AMBULATORIAL;
	private static final String QUERY_APENAS_AUMENTO_HOSPITALAR;
	private static final String QUERY_QUALQUER_AUMENTO;
	private static final String QUERY_AUMENTO_NO_TOTAL;

	static {
		// One buffer is reused for all four fragments. Each is copied out with toString() before
		// the buffer is cleared.
		StringBuffer extraWhere = new StringBuffer();

		extraWhere.append(" and (  \n");
		// A pair matches only when the two months point to different SQ_PROCEDIMENTO_HIST rows and
		// the later VL_SH + VL_SP is larger. Example: jan 10+5=15 and fev 12+5=17 with different
		// history ids matches; the same rise on a shared history id does not.
		extraWhere.append("   (h_jan.SQ_PROCEDIMENTO_HIST <> h_fev.SQ_PROCEDIMENTO_HIST AND (h_jan.VL_SH + h_jan.VL_SP) < (h_fev.VL_SH + h_fev.VL_SP)) \n");
		extraWhere.append("OR (h_fev.SQ_PROCEDIMENTO_HIST <> h_mar.SQ_PROCEDIMENTO_HIST AND (h_fev.VL_SH + h_fev.VL_SP) < (h_mar.VL_SH + h_mar.VL_SP)) \n");
		extraWhere.append("OR (h_mar.SQ_PROCEDIMENTO_HIST <> h_abr.SQ_PROCEDIMENTO_HIST AND (h_mar.VL_SH + h_mar.VL_SP) < (h_abr.VL_SH + h_abr.VL_SP)) \n");
		extraWhere.append("OR (h_abr.SQ_PROCEDIMENTO_HIST <> h_mai.SQ_PROCEDIMENTO_HIST AND (h_abr.VL_SH + h_abr.VL_SP) < (h_mai.VL_SH + h_mai.VL_SP)) \n");
		extraWhere.append("OR (h_mai.SQ_PROCEDIMENTO_HIST <> h_jun.SQ_PROCEDIMENTO_HIST AND (h_mai.VL_SH + h_mai.VL_SP) < (h_jun.VL_SH + h_jun.VL_SP)) \n");
		extraWhere.append("OR (h_jun.SQ_PROCEDIMENTO_HIST <> h_jul.SQ_PROCEDIMENTO_HIST AND (h_jun.VL_SH + h_jun.VL_SP) < (h_jul.VL_SH + h_jul.VL_SP)) \n");
		extraWhere.append("OR (h_jul.SQ_PROCEDIMENTO_HIST <> h_ago.SQ_PROCEDIMENTO_HIST AND (h_jul.VL_SH + h_jul.VL_SP) < (h_ago.VL_SH + h_ago.VL_SP)) \n");
		extraWhere.append("OR (h_ago.SQ_PROCEDIMENTO_HIST <> h_set.SQ_PROCEDIMENTO_HIST AND (h_ago.VL_SH + h_ago.VL_SP) < (h_set.VL_SH + h_set.VL_SP)) \n");
		extraWhere.append("OR (h_set.SQ_PROCEDIMENTO_HIST <> h_out.SQ_PROCEDIMENTO_HIST AND (h_set.VL_SH + h_set.VL_SP) < (h_out.VL_SH + h_out.VL_SP)) \n");
		extraWhere.append("OR (h_out.SQ_PROCEDIMENTO_HIST <> h_nov.SQ_PROCEDIMENTO_HIST AND (h_out.VL_SH + h_out.VL_SP) < (h_nov.VL_SH + h_nov.VL_SP)) \n");
		extraWhere.append("OR (h_nov.SQ_PROCEDIMENTO_HIST <> h_dez.SQ_PROCEDIMENTO_HIST AND (h_nov.VL_SH + h_nov.VL_SP) < (h_dez.VL_SH + h_dez.VL_SP)) \n");
		extraWhere.append(") ");

		QUERY_APENAS_AUMENTO_HOSPITALAR = extraWhere.toString();

		// setLength(0) empties the buffer. Without it, this fragment would be appended after the
		// hospital one and the two conditions would run together.
		extraWhere.setLength(0);
		extraWhere.append(" and (  \n");
		// Only VL_SA is compared here, so changes in VL_SH or VL_SP are ignored.
		extraWhere.append("   (h_jan.SQ_PROCEDIMENTO_HIST <> h_fev.SQ_PROCEDIMENTO_HIST AND h_jan.VL_SA < h_fev.VL_SA) \n");
		extraWhere.append("OR (h_fev.SQ_PROCEDIMENTO_HIST <> h_mar.SQ_PROCEDIMENTO_HIST AND h_fev.VL_SA < h_mar.VL_SA) \n");
		extraWhere.append("OR (h_mar.SQ_PROCEDIMENTO_HIST <> h_abr.SQ_PROCEDIMENTO_HIST AND h_mar.VL_SA < h_abr.VL_SA) \n");
		extraWhere.append("OR (h_abr.SQ_PROCEDIMENTO_HIST <> h_mai.SQ_PROCEDIMENTO_HIST AND h_abr.VL_SA < h_mai.VL_SA) \n");
		extraWhere.append("OR (h_mai.SQ_PROCEDIMENTO_HIST <> h_jun.SQ_PROCEDIMENTO_HIST AND h_mai.VL_SA < h_jun.VL_SA) \n");
		extraWhere.append("OR (h_jun.SQ_PROCEDIMENTO_HIST <> h_jul.SQ_PROCEDIMENTO_HIST AND h_jun.VL_SA < h_jul.VL_SA) \n");
		extraWhere.append("OR (h_jul.SQ_PROCEDIMENTO_HIST <> h_ago.SQ_PROCEDIMENTO_HIST AND h_jul.VL_SA < h_ago.VL_SA) \n");
		extraWhere.append("OR (h_ago.SQ_PROCEDIMENTO_HIST <> h_set.SQ_PROCEDIMENTO_HIST AND h_ago.VL_SA < h_set.VL_SA) \n");
		extraWhere.append("OR (h_set.SQ_PROCEDIMENTO_HIST <> h_out.SQ_PROCEDIMENTO_HIST AND h_set.VL_SA < h_out.VL_SA) \n");
		extraWhere.append("OR (h_out.SQ_PROCEDIMENTO_HIST <> h_nov.SQ_PROCEDIMENTO_HIST AND h_out.VL_SA < h_nov.VL_SA) \n");
		extraWhere.append("OR (h_nov.SQ_PROCEDIMENTO_HIST <> h_dez.SQ_PROCEDIMENTO_HIST AND h_nov.VL_SA < h_dez.VL_SA) \n");
		extraWhere.append(") ");

		QUERY_APENAS_AUMENTO_AMBULATORIAL = extraWhere.toString();

		extraWhere.setLength(0);
		extraWhere.append(" and (  \n");
		// A pair matches if either VL_SA rises or VL_SH + VL_SP rises, each judged on its own. A
		// drop in one therefore does not cancel a rise in the other.
		extraWhere.append("   (h_jan.SQ_PROCEDIMENTO_HIST <> h_fev.SQ_PROCEDIMENTO_HIST AND ((h_jan.VL_SA < h_fev.VL_SA) OR (h_jan.VL_SH + h_jan.VL_SP) < (h_fev.VL_SH + h_fev.VL_SP))) \n");
		extraWhere.append("OR (h_fev.SQ_PROCEDIMENTO_HIST <> h_mar.SQ_PROCEDIMENTO_HIST AND ((h_fev.VL_SA < h_mar.VL_SA) OR (h_fev.VL_SH + h_fev.VL_SP) < (h_mar.VL_SH + h_mar.VL_SP))) \n");
		extraWhere.append("OR (h_mar.SQ_PROCEDIMENTO_HIST <> h_abr.SQ_PROCEDIMENTO_HIST AND ((h_mar.VL_SA < h_abr.VL_SA) OR (h_mar.VL_SH + h_mar.VL_SP) < (h_abr.VL_SH + h_abr.VL_SP))) \n");
		extraWhere.append("OR (h_abr.SQ_PROCEDIMENTO_HIST <> h_mai.SQ_PROCEDIMENTO_HIST AND ((h_abr.VL_SA < h_mai.VL_SA) OR (h_abr.VL_SH + h_abr.VL_SP) < (h_mai.VL_SH + h_mai.VL_SP))) \n");
		extraWhere.append("OR (h_mai.SQ_PROCEDIMENTO_HIST <> h_jun.SQ_PROCEDIMENTO_HIST AND ((h_mai.VL_SA < h_jun.VL_SA) OR (h_mai.VL_SH + h_mai.VL_SP) < (h_jun.VL_SH + h_jun.VL_SP))) \n");
		extraWhere.append("OR (h_jun.SQ_PROCEDIMENTO_HIST <> h_jul.SQ_PROCEDIMENTO_HIST AND ((h_jun.VL_SA < h_jul.VL_SA) OR (h_jun.VL_SH + h_jun.VL_SP) < (h_jul.VL_SH + h_jul.VL_SP))) \n");
		extraWhere.append("OR (h_jul.SQ_PROCEDIMENTO_HIST <> h_ago.SQ_PROCEDIMENTO_HIST AND ((h_jul.VL_SA < h_ago.VL_SA) OR (h_jul.VL_SH + h_jul.VL_SP) < (h_ago.VL_SH + h_ago.VL_SP))) \n");
		extraWhere.append("OR (h_ago.SQ_PROCEDIMENTO_HIST <> h_set.SQ_PROCEDIMENTO_HIST AND ((h_ago.VL_SA < h_set.VL_SA) OR (h_ago.VL_SH + h_ago.VL_SP) < (h_set.VL_SH + h_set.VL_SP))) \n");
		extraWhere.append("OR (h_set.SQ_PROCEDIMENTO_HIST <> h_out.SQ_PROCEDIMENTO_HIST AND ((h_set.VL_SA < h_out.VL_SA) OR (h_set.VL_SH + h_set.VL_SP) < (h_out.VL_SH + h_out.VL_SP))) \n");
		extraWhere.append("OR (h_out.SQ_PROCEDIMENTO_HIST <> h_nov.SQ_PROCEDIMENTO_HIST AND ((h_out.VL_SA < h_nov.VL_SA) OR (h_out.VL_SH + h_out.VL_SP) < (h_nov.VL_SH + h_nov.VL_SP))) \n");
		extraWhere.append("OR (h_nov.SQ_PROCEDIMENTO_HIST <> h_dez.SQ_PROCEDIMENTO_HIST AND ((h_nov.VL_SA < h_dez.VL_SA) OR (h_nov.VL_SH + h_nov.VL_SP) < (h_dez.VL_SH + h_dez.VL_SP))) \n");
		extraWhere.append(") ");

		QUERY_QUALQUER_AUMENTO = extraWhere.toString();

		extraWhere.setLength(0);
		extraWhere.append(" and (  \n");
		// All three values are summed before comparing, so offsetting changes can cancel. Example:
		// jan 10+0+20=30 and fev 15+0+12=27 does not match, even though VL_SH rose.
		extraWhere.append("   (h_jan.SQ_PROCEDIMENTO_HIST <> h_fev.SQ_PROCEDIMENTO_HIST AND (h_jan.VL_SH + h_jan.VL_SP + h_jan.VL_SA) < (h_fev.VL_SH + h_fev.VL_SP + h_fev.VL_SA)) \n");
		extraWhere.append("OR (h_fev.SQ_PROCEDIMENTO_HIST <> h_mar.SQ_PROCEDIMENTO_HIST AND (h_fev.VL_SH + h_fev.VL_SP + h_fev.VL_SA) < (h_mar.VL_SH + h_mar.VL_SP + h_mar.VL_SA)) \n");
		extraWhere.append("OR (h_mar.SQ_PROCEDIMENTO_HIST <> h_abr.SQ_PROCEDIMENTO_HIST AND (h_mar.VL_SH + h_mar.VL_SP + h_mar.VL_SA) < (h_abr.VL_SH + h_abr.VL_SP + h_abr.VL_SA)) \n");
		extraWhere.append("OR (h_abr.SQ_PROCEDIMENTO_HIST <> h_mai.SQ_PROCEDIMENTO_HIST AND (h_abr.VL_SH + h_abr.VL_SP + h_abr.VL_SA) < (h_mai.VL_SH + h_mai.VL_SP + h_mai.VL_SA)) \n");
		extraWhere.append("OR (h_mai.SQ_PROCEDIMENTO_HIST <> h_jun.SQ_PROCEDIMENTO_HIST AND (h_mai.VL_SH + h_mai.VL_SP + h_mai.VL_SA) < (h_jun.VL_SH + h_jun.VL_SP + h_jun.VL_SA)) \n");
		extraWhere.append("OR (h_jun.SQ_PROCEDIMENTO_HIST <> h_jul.SQ_PROCEDIMENTO_HIST AND (h_jun.VL_SH + h_jun.VL_SP + h_jun.VL_SA) < (h_jul.VL_SH + h_jul.VL_SP + h_jul.VL_SA)) \n");
		extraWhere.append("OR (h_jul.SQ_PROCEDIMENTO_HIST <> h_ago.SQ_PROCEDIMENTO_HIST AND (h_jul.VL_SH + h_jul.VL_SP + h_jul.VL_SA) < (h_ago.VL_SH + h_ago.VL_SP + h_ago.VL_SA)) \n");
		extraWhere.append("OR (h_ago.SQ_PROCEDIMENTO_HIST <> h_set.SQ_PROCEDIMENTO_HIST AND (h_ago.VL_SH + h_ago.VL_SP + h_ago.VL_SA) < (h_set.VL_SH + h_set.VL_SP + h_set.VL_SA)) \n");
		extraWhere.append("OR (h_set.SQ_PROCEDIMENTO_HIST <> h_out.SQ_PROCEDIMENTO_HIST AND (h_set.VL_SH + h_set.VL_SP + h_set.VL_SA) < (h_out.VL_SH + h_out.VL_SP + h_out.VL_SA)) \n");
		extraWhere.append("OR (h_out.SQ_PROCEDIMENTO_HIST <> h_nov.SQ_PROCEDIMENTO_HIST AND (h_out.VL_SH + h_out.VL_SP + h_out.VL_SA) < (h_nov.VL_SH + h_nov.VL_SP + h_nov.VL_SA)) \n");
		extraWhere.append("OR (h_nov.SQ_PROCEDIMENTO_HIST <> h_dez.SQ_PROCEDIMENTO_HIST AND (h_nov.VL_SH + h_nov.VL_SP + h_nov.VL_SA) < (h_dez.VL_SH + h_dez.VL_SP + h_dez.VL_SA)) \n");
		extraWhere.append(") ");

		QUERY_AUMENTO_NO_TOTAL = extraWhere.toString();
	}

	public ValoresReportSqlBuilder() {
		super("valoresReport.sql");
	}

	@Override
	protected StringBuffer buildValoresWhere(final FiltroValores f) {
		final StringBuffer extraWhere = new StringBuffer();
		final SelecaoModalidade selecaoModalidade = f.getSelecaoModalidade();

		if (selecaoModalidade == SelecaoModalidade.HOSPITALAR)
			extraWhere.append(QUERY_APENAS_AUMENTO_HOSPITALAR);
		else if (selecaoModalidade == SelecaoModalidade.AMBULATORIAL)
			extraWhere.append(QUERY_APENAS_AUMENTO_AMBULATORIAL);
		else if (selecaoModalidade == null || selecaoModalidade == SelecaoModalidade.AMBAS)
			extraWhere.append(QUERY_AUMENTO_NO_TOTAL);
		else throw new UnexpectedException("ftc", new Object[] { selecaoModalidade });

		return extraWhere;
	}

	@Override
	protected int fillWhereBasicQuery(final PreparedStatement ps, final FiltroValores f, int index) throws SQLException {
		Competencia competenciaMes = f.getCompetencia();

		// each of the twelve months binds its competencia to three parameters
		for (int i = 1; i <= 12; i++) {
			// The same int is bound to all three parameters for this month, so the conversion runs
			// once per iteration.
			int competenciaMesAsInt = Competencia2Int.competencia2numero(competenciaMes);

			ps.setInt(index++, competenciaMesAsInt);
			ps.setInt(index++, competenciaMesAsInt);
			ps.setInt(index++, competenciaMesAsInt);

			// Each iteration binds the value returned by increase() on the previous one. The
			// twelve iterations therefore cover twelve successive competencias starting from
			// f.getCompetencia().
			competenciaMes = competenciaMes.increase();
		}

		// Returning the advanced index lets the caller keep binding any parameters that follow
		// these 36.
		return index;
	}
}
