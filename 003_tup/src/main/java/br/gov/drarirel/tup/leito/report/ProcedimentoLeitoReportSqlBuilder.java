/*
 * Builds the SQL for the procedures-by-bed report and binds its parameters. The query selects
 * procedure code and name from TH_PROCEDIMENTO joined to RL_PROCEDIMENTO_LEITO on
 * SQ_PROCEDIMENTO_HIST. It keeps rows for one bed type whose validity started on or before the
 * chosen period and whose end date is on or after it or null, and it sorts them by procedure
 * code. Columns and criteria are built once in the static block and shared by every call. The
 * placeholder order in buildSqlQuery fixes the binding order in fillPreparedStatements, so the two
 * must be used together.
 */
package br.gov.drarirel.tup.leito.report;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.ReportSqlBuilder;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.leito.modelo.FiltroRelatorioProcedimentoLeito;

import com.truemesh.squiggle.Column;
import com.truemesh.squiggle.Criteria;
import com.truemesh.squiggle.Order;
import com.truemesh.squiggle.Parameter;
import com.truemesh.squiggle.SelectQuery;
import com.truemesh.squiggle.Table;
import com.truemesh.squiggle.criteria.IsNullCriteria;
import com.truemesh.squiggle.criteria.MatchCriteria;
import com.truemesh.squiggle.criteria.OR;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Classe que constrói as queries do relatório de Procedimento e leito.
 */
public class ProcedimentoLeitoReportSqlBuilder implements ReportSqlBuilder {
	
	private final static Logger log = Logger.getLogger(ProcedimentoLeitoReportSqlBuilder.class);

	/**
	 * One shared placeholder instance; each use renders as a ? in the SQL.
	 */
	private static final Parameter PARAMETER = Parameter.getInstance();

	private static final Column HP_CO_PROCEDIMENTO;
	private static final Column HP_NO_PROCEDIMENTO;
	private static final Column HP_DT_VIGENCIA_INICIO;
	private static final Column HP_SQ_PROCEDIMENTO_HIST;

	private static final Column RPL_SQ_TIPO_LEITO;
	private static final Column RPL_SQ_PROCEDIMENTO_HIST;
	
	private static final Criteria RPL_SQ_TIPO_LEITO_IGUAL_A_INTERROGACAO;
	private static final Criteria HP_DT_VIGENCIA_INICIO_MENOR_IGUAL_A_INTERROGACAO;
	private static final Criteria HP_DT_VIGENCIA_TERMINO_MAIOR_IGUAL_A_INTERROGACAO;
	private static final Criteria HP_DT_VIGENCIA_TERMINO_IGUAL_A_NULL;

	private static final Criteria JOIN_HP_RPL;
	private static final Criteria CLAUSULA_OR;

	private static final Order ORDER_HP_CO_PROCEDIMENTO;

	// As colunas de cada tabela compartilham a mesma instância de Table
	static {
		Table thp = new Table("TH_PROCEDIMENTO", "thp");
		Table rpl = new Table("RL_PROCEDIMENTO_LEITO", "rpl");
		// Kept local because it is only needed to build the two end-date criteria below.
		Column HP_DT_VIGENCIA_TERMINO = new Column(thp, "DT_VIGENCIA_TERMINO");

		HP_CO_PROCEDIMENTO      = new Column(thp, "CO_PROCEDIMENTO");
		HP_NO_PROCEDIMENTO      = new Column(thp, "NO_PROCEDIMENTO");
		HP_DT_VIGENCIA_INICIO   = new Column(thp, "DT_VIGENCIA_INICIO");
		HP_SQ_PROCEDIMENTO_HIST = new Column(thp, "SQ_PROCEDIMENTO_HIST");

		RPL_SQ_TIPO_LEITO        = new Column(rpl, "SQ_TIPO_LEITO");
		RPL_SQ_PROCEDIMENTO_HIST = new Column(rpl, "SQ_PROCEDIMENTO_HIST");

		JOIN_HP_RPL = new MatchCriteria(MatchCriteria.JoinType.JOIN, HP_SQ_PROCEDIMENTO_HIST, MatchCriteria.Operator.EQUALS, RPL_SQ_PROCEDIMENTO_HIST);

		RPL_SQ_TIPO_LEITO_IGUAL_A_INTERROGACAO             = new MatchCriteria(RPL_SQ_TIPO_LEITO, MatchCriteria.Operator.EQUALS, PARAMETER);
		HP_DT_VIGENCIA_INICIO_MENOR_IGUAL_A_INTERROGACAO   = new MatchCriteria(HP_DT_VIGENCIA_INICIO, MatchCriteria.Operator.LESSEQUAL, PARAMETER);
		HP_DT_VIGENCIA_TERMINO_MAIOR_IGUAL_A_INTERROGACAO  = new MatchCriteria(HP_DT_VIGENCIA_TERMINO, MatchCriteria.Operator.GREATEREQUAL, PARAMETER);
		HP_DT_VIGENCIA_TERMINO_IGUAL_A_NULL                = new IsNullCriteria(thp.getColumn("DT_VIGENCIA_TERMINO"));

		// Groups the end-date test so that a null end date also qualifies; its ? is the third
		// placeholder.
		CLAUSULA_OR = new OR(HP_DT_VIGENCIA_TERMINO_MAIOR_IGUAL_A_INTERROGACAO, HP_DT_VIGENCIA_TERMINO_IGUAL_A_NULL);

		ORDER_HP_CO_PROCEDIMENTO = new Order(HP_CO_PROCEDIMENTO, true);
	}

	@Override
	public String buildSqlQuery(Filter<?> filtro) {
		// The base query adds the join first, and the join has no placeholder, so the three
		// criteria added next give placeholders 1 to 3 in this order.
		final SelectQuery query = makeBaseQuery(); 
		query.addCriteria(RPL_SQ_TIPO_LEITO_IGUAL_A_INTERROGACAO);
		query.addCriteria(HP_DT_VIGENCIA_INICIO_MENOR_IGUAL_A_INTERROGACAO);
		query.addCriteria(CLAUSULA_OR);
		log.debug(query);
		return query.toString();
	}

	@Override
	public void fillPreparedStatements(PreparedStatement ps,Filter<?> filtro) throws SQLException {
		FiltroRelatorioProcedimentoLeito filtroLeito = (FiltroRelatorioProcedimentoLeito) filtro;
		// The bind order must follow buildSqlQuery: the bed id, then the period twice, for the
		// start and end comparisons. For a bed with id 7, parameter 1 gets 7 and parameters 2 and
		// 3 both get the same converted period value.
		int index = 1;
		// Throws NullPointerException if the filter has no bed or the bed has no id.
		ps.setLong(index++,filtroLeito.getLeito().getId().intValue());
		int competenciaInt = Competencia2Int.competencia2numero(filtroLeito.getCompetencia());
		ps.setInt(index++,competenciaInt);
		ps.setInt(index++,competenciaInt);
	}

	private SelectQuery makeBaseQuery() {
		final SelectQuery query = new SelectQuery();
		query.addToSelection(HP_CO_PROCEDIMENTO);
		query.addToSelection(HP_NO_PROCEDIMENTO);
		query.addCriteria(JOIN_HP_RPL);
		query.addOrder(ORDER_HP_CO_PROCEDIMENTO);
		return query;
	}
}
