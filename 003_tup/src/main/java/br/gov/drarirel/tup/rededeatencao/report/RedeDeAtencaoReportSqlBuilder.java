/*
 * Builds the SQL text and binds the parameter values for a report that lists procedures together
 * with the network components and care networks they are linked to, narrowed by optional filters.
 * Tables, columns, join conditions, filter predicates and sort orders are built once in the static
 * initializer and shared by every call. buildSqlQuery records in instance fields which filters are
 * present and adds the matching criteria, and fillPreparedStatements reads those same fields to
 * bind values in the same order. Both must therefore be called on the same instance with the same
 * filter, buildSqlQuery first, and an instance serves one query at a time.
 */
package br.gov.drarirel.tup.rededeatencao.report;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.ReportSqlBuilder;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroRelatorioRedeDeAtencao;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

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

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RedeDeAtencaoReportSqlBuilder implements ReportSqlBuilder {

	private static final Logger log = Logger.getLogger(RedeDeAtencaoReportSqlBuilder.class);
	
	/**
	 * A single placeholder shared by every criterion that takes a bound value; each criterion
	 * using it adds one positional parameter to the SQL.
	 */
	private static final Parameter PARAMETER = Parameter.getInstance();
	
	/**
	 * Set by buildSqlQuery and read again by fillPreparedStatements, so one flag decides both
	 * whether a criterion is added and whether its value is bound; the two methods must see the
	 * same filter or the placeholders and values will not line up.
	 */
	private boolean filtrarGrupo;
	private boolean filtrarSubGrupo;
	private boolean filtrarFormaOrganizacao;
	private boolean filtrarCodProcedimento;
	private boolean filtrarNomeProcedimento;
	private boolean filtrarCodComponente;
	private boolean filtrarNomeComponente;
	private boolean filtrarRedeDeAtencao;
	/**
	 * When set, this flag adds two placeholders, one for the start of the validity period and one
	 * for its end.
	 */
	private boolean filtrarCompetencia;
	
	//colunas
	private static final Column P_CO_PROCEDIMENTO;
	private static final Column P_NO_PROCEDIMENTO;
	private static final Column R_CO_COMP_REDE;
	private static final Column R_NO_COMP_REDE;
	private static final Column RA_CO_REDE_ATENCAO;
	
	//criterios join
	private static final Criteria JOIN_P_F;
	private static final Criteria JOIN_F_SG;
	private static final Criteria JOIN_SG_G;
	private static final Criteria JOIN_P_HP;
	private static final Criteria JOIN_HP_RLR;
	private static final Criteria JOIN_RLR_R;
	private static final Criteria JOIN_R_RA;

	//criterios filtros pojos
	private static final Criteria G_SQ_GRUPO_IGUAL_A_INTERROGACAO;
	private static final Criteria SG_SQ_SUB_GRUPO_IGUAL_A_INTERROGACAO;
	private static final Criteria F_SQ_FORMA_ORGANIZACAO_IGUAL_A_INTERROGACAO;
	private static final Criteria P_CO_PROCEDIMENTO_LIKE_INTERROGACAO;
	private static final Criteria P_NO_PROCEDIMENTO_LIKE_INTERROGACAO;
	
	//criterios filtro competencia
	private static final Criteria HP_DT_INICIO_MENOR_IGUAL_A_INTERROGACAO;
	private static final Criteria HP_DT_TERMINO_MAIOR_IGUAL_A_INTERROGACAO;
	private static final Criteria HP_DT_TERMINO_IGUAL_A_NULL;
	private static final Criteria RA_SQ_REDE_ATENCAO_IGUAL_A_INTERROGACAO;
	private static final Criteria R_CO_COMP_REDE_IGUAL_A_INTERROGACAO;
	private static final Criteria R_NO_COMP_REDE_LIKE_INTERROGACAO;
	private static final Criteria CLAUSULA_OR;

	//order
	private static final Order ORDER_P_CO_PROCEDIMENTO;
	private static final Order ORDER_R_CO_COMP_REDE;
	private static final Order ORDER_RA_CO_REDE_ATENCAO;
	
	
	
	static {
		//nome dos campos
		final String SQ_PROCEDIMENTO = "SQ_PROCEDIMENTO";
		final String SQ_COMP_REDE = "CO_SEQ_COMPONENTE_REDE";
		final String SQ_FORMA_ORGANIZACAO = "SQ_FORMA_ORGANIZACAO";
		final String SQ_SUB_GRUPO = "SQ_SUB_GRUPO";
		final String SQ_GRUPO = "SQ_GRUPO";
		final String DT_VIGENCIA_TERMINO = "DT_VIGENCIA_TERMINO";
		final String SEQ_REDE_ATENCAO = "CO_SEQ_REDE_ATENCAO";
		
		//tabelas
		Table p = new Table("TB_PROCEDIMENTO", "p");
		Table g = new Table("TB_GRUPO", "g");
		Table sg = new Table("TB_SUB_GRUPO", "sg");
		Table f = new Table("TB_FORMA_ORGANIZACAO", "f");
		Table hp = new Table("TH_PROCEDIMENTO", "th");
		Table rlr = new Table("RL_PROCEDIMENTO_COMP_REDE", "rlr");
		Table r = new Table("TB_COMPONENTE_REDE", "r");
		Table ra = new Table("TB_REDE_ATENCAO", "ra");
		
		//colunas
		final Column P_SQ_PROCEDIMENTO = new Column(p, SQ_PROCEDIMENTO);
		final Column P_SQ_FORMA_ORGANIZACAO = new Column(p, SQ_FORMA_ORGANIZACAO);
		final Column F_SQ_FORMA_ORGANIZACAO = new Column(f, SQ_FORMA_ORGANIZACAO);
		final Column F_SQ_SUB_GRUPO = new Column(f, SQ_SUB_GRUPO);
		final Column SB_SQ_SUB_GRUPO = new Column(sg, SQ_SUB_GRUPO);
		final Column SB_SQ_GRUPO = new Column(sg, SQ_GRUPO);
		final Column G_SQ_GRUPO = new Column(g, SQ_GRUPO);
		final Column HP_SQ_PROC_HIST = new Column(hp, "SQ_PROCEDIMENTO_HIST");   		
		final Column HP_SQ_PROCEDIMENTO = new Column(hp, "SQ_PROCEDIMENTO");
		final Column RLR_SQ_COMP_REDE = new Column(rlr, "CO_SEQ_COMPONENTE_REDE");
		final Column RLR_SQ_PROC_HIST = new Column(rlr, "CO_SEQ_PROCEDIMENTO_HIST");
		final Column R_SQ_COMP_REDE = new Column(r, "CO_SEQ_COMPONENTE_REDE");
		final Column R_SQ_REDE_ATENCAO = new Column(r, "CO_SEQ_REDE_ATENCAO");
		final Column RA_CO_SEQ_REDE_ATENCAO = new Column(ra, "CO_SEQ_REDE_ATENCAO");
		final Column HP_DT_VIGENCIA_INICIO = new Column(hp, "DT_VIGENCIA_INICIO");
		final Column HP_DT_VIGENCIA_TERMINO = new Column(hp, "DT_VIGENCIA_TERMINO");
		P_CO_PROCEDIMENTO = new Column(p, "CO_PROCEDIMENTO");
		P_NO_PROCEDIMENTO = new Column(p, "NO_PROCEDIMENTO");   
		R_CO_COMP_REDE = new Column(r, "CO_COMPONENTE_REDE");
		R_NO_COMP_REDE = new Column(r, "NO_COMPONENTE_REDE");
		RA_CO_REDE_ATENCAO = new Column(ra, "CO_REDE_ATENCAO");
		
		//joins
		JOIN_P_F = new MatchCriteria(MatchCriteria.JoinType.JOIN, P_SQ_FORMA_ORGANIZACAO, MatchCriteria.Operator.EQUALS, F_SQ_FORMA_ORGANIZACAO);
		JOIN_F_SG = new MatchCriteria(MatchCriteria.JoinType.JOIN, F_SQ_SUB_GRUPO, MatchCriteria.Operator.EQUALS, SB_SQ_SUB_GRUPO);
		JOIN_SG_G = new MatchCriteria(MatchCriteria.JoinType.JOIN, SB_SQ_GRUPO, MatchCriteria.Operator.EQUALS, G_SQ_GRUPO);
		// These four joins are always added. They link a procedure through its history rows
		// (TH_PROCEDIMENTO) and the relation table to a network component, and from there to its
		// care network.
		JOIN_P_HP = new MatchCriteria(MatchCriteria.JoinType.JOIN, P_SQ_PROCEDIMENTO, MatchCriteria.Operator.EQUALS, HP_SQ_PROCEDIMENTO);
		JOIN_HP_RLR = new MatchCriteria(MatchCriteria.JoinType.JOIN, HP_SQ_PROC_HIST, MatchCriteria.Operator.EQUALS, RLR_SQ_PROC_HIST);
		JOIN_RLR_R = new MatchCriteria(MatchCriteria.JoinType.JOIN, RLR_SQ_COMP_REDE, MatchCriteria.Operator.EQUALS, R_SQ_COMP_REDE);
		JOIN_R_RA = new MatchCriteria(MatchCriteria.JoinType.JOIN, R_SQ_REDE_ATENCAO, MatchCriteria.Operator.EQUALS, RA_CO_SEQ_REDE_ATENCAO);
		
		//criterios filtros pojos
		G_SQ_GRUPO_IGUAL_A_INTERROGACAO = new MatchCriteria(G_SQ_GRUPO, MatchCriteria.Operator.EQUALS, PARAMETER);
		SG_SQ_SUB_GRUPO_IGUAL_A_INTERROGACAO = new MatchCriteria(SB_SQ_SUB_GRUPO, MatchCriteria.Operator.EQUALS, PARAMETER);
		F_SQ_FORMA_ORGANIZACAO_IGUAL_A_INTERROGACAO = new MatchCriteria(F_SQ_FORMA_ORGANIZACAO, MatchCriteria.Operator.EQUALS, PARAMETER);
		// The LIKE criteria get their wildcards from fillPreparedStatements. The procedure code is
		// matched as a prefix, and the names are matched anywhere in the text.
		P_CO_PROCEDIMENTO_LIKE_INTERROGACAO = new MatchCriteria(P_CO_PROCEDIMENTO, MatchCriteria.Operator.LIKE, PARAMETER);
		P_NO_PROCEDIMENTO_LIKE_INTERROGACAO = new MatchCriteria(P_NO_PROCEDIMENTO, MatchCriteria.Operator.LIKE, PARAMETER);

		//criterios filtro competencia
		HP_DT_INICIO_MENOR_IGUAL_A_INTERROGACAO = new MatchCriteria(HP_DT_VIGENCIA_INICIO, MatchCriteria.Operator.LESSEQUAL, PARAMETER);
		HP_DT_TERMINO_MAIOR_IGUAL_A_INTERROGACAO = new MatchCriteria(HP_DT_VIGENCIA_TERMINO, MatchCriteria.Operator.GREATEREQUAL, PARAMETER);
		HP_DT_TERMINO_IGUAL_A_NULL = new IsNullCriteria(hp.getColumn(DT_VIGENCIA_TERMINO));
		RA_SQ_REDE_ATENCAO_IGUAL_A_INTERROGACAO = new MatchCriteria(RA_CO_SEQ_REDE_ATENCAO, MatchCriteria.Operator.EQUALS, PARAMETER);
		// The component code is an exact match, so its value is bound without wildcards.
		R_CO_COMP_REDE_IGUAL_A_INTERROGACAO = new MatchCriteria(R_CO_COMP_REDE, MatchCriteria.Operator.EQUALS, PARAMETER);
		R_NO_COMP_REDE_LIKE_INTERROGACAO = new MatchCriteria(R_NO_COMP_REDE, MatchCriteria.Operator.LIKE, PARAMETER);
		
		// Grouping both end-date conditions into one OR lets them be added as a single criterion,
		// so the null case does not cancel the other filters.
		CLAUSULA_OR = new OR(HP_DT_TERMINO_MAIOR_IGUAL_A_INTERROGACAO, HP_DT_TERMINO_IGUAL_A_NULL);
		
		//order
		ORDER_P_CO_PROCEDIMENTO 	= new Order(P_CO_PROCEDIMENTO, true);
		ORDER_R_CO_COMP_REDE 		= new Order(R_CO_COMP_REDE, true);
		ORDER_RA_CO_REDE_ATENCAO 	= new Order(RA_CO_REDE_ATENCAO, true);
		
	}
	
	
	@Override
	public String buildSqlQuery(final Filter<?> filter) {
		
		// A filter of any other type fails here with a ClassCastException.
		final FiltroRelatorioRedeDeAtencao filtro = (FiltroRelatorioRedeDeAtencao) filter;
		
		this.filtrarGrupo = filtro.getGrupo() != null;
		this.filtrarSubGrupo = filtro.getSubGrupo() != null;
		this.filtrarFormaOrganizacao = filtro.getFormaOrganizacao() != null;
		// isNotBlank treats null, empty and whitespace-only strings as no filter.
		this.filtrarCodProcedimento = StringUtils.isNotBlank(filtro.getCodigoProcedimento());
		this.filtrarNomeProcedimento = StringUtils.isNotBlank(filtro.getNomeProcedimento());
		this.filtrarCodComponente = StringUtils.isNotBlank(filtro.getCodigoComponenteRede());
		this.filtrarNomeComponente = StringUtils.isNotBlank(filtro.getNomeComponenteRede());
		this.filtrarRedeDeAtencao = filtro.getRedeDeAtencao() != null;
		this.filtrarCompetencia = filtro.getCompetencia() != null;
		
		// The four joins use equality matching, so only procedures that have a history row linked
		// to a component and a care network can appear in the result.
		final SelectQuery query = makeBaseQuery();
		query.addCriteria(JOIN_P_HP);
		query.addCriteria(JOIN_HP_RLR);
		query.addCriteria(JOIN_RLR_R);
		query.addCriteria(JOIN_R_RA);
		
		// Only the most specific of forma, subgrupo and grupo is applied, and the joins go only as
		// far up the hierarchy as that level needs. For example, with both grupo and subgrupo set,
		// only JOIN_P_F, JOIN_F_SG and the subgrupo criterion are added, and grupo is ignored.
		if(filtrarFormaOrganizacao){
			query.addCriteria(JOIN_P_F);
			query.addCriteria(F_SQ_FORMA_ORGANIZACAO_IGUAL_A_INTERROGACAO);
		}
		else{
			if(filtrarSubGrupo){
				query.addCriteria(JOIN_P_F);
				query.addCriteria(JOIN_F_SG);
				query.addCriteria(SG_SQ_SUB_GRUPO_IGUAL_A_INTERROGACAO);
			}
			else{
				if(filtrarGrupo){
					query.addCriteria(JOIN_P_F);
					query.addCriteria(JOIN_F_SG);
					query.addCriteria(JOIN_SG_G);
					query.addCriteria(G_SQ_GRUPO_IGUAL_A_INTERROGACAO);
				}
			}
		}
		
		// The order in which the remaining criteria are added is the order fillPreparedStatements
		// binds values: care network, procedure code, procedure name, competence (two values),
		// component code, component name.
		if(filtrarRedeDeAtencao){
			query.addCriteria(RA_SQ_REDE_ATENCAO_IGUAL_A_INTERROGACAO);
		}
		
		if(filtrarCodProcedimento){
			query.addCriteria(P_CO_PROCEDIMENTO_LIKE_INTERROGACAO);
		}
		
		if(filtrarNomeProcedimento){
			query.addCriteria(P_NO_PROCEDIMENTO_LIKE_INTERROGACAO);
		}
		
		if(filtrarCompetencia){
			query.addCriteria(HP_DT_INICIO_MENOR_IGUAL_A_INTERROGACAO);
			query.addCriteria(CLAUSULA_OR);
		}
		
		if(filtrarCodComponente){
			query.addCriteria(R_CO_COMP_REDE_IGUAL_A_INTERROGACAO);
		}
		
		if(filtrarNomeComponente){
			query.addCriteria(R_NO_COMP_REDE_LIKE_INTERROGACAO);
		}
		
		
		// The SQL is logged at debug level before it is returned.
		log.debug(query);
		return query.toString();
	}
	

	@Override
	public void fillPreparedStatements(PreparedStatement ps, Filter<?> filter) throws SQLException {

		final FiltroRelatorioRedeDeAtencao filtro = (FiltroRelatorioRedeDeAtencao) filter;
		
		// JDBC parameter indexes start at 1, and index moves forward once for each placeholder
		// that was added.
		int index = 1;
		final Grupo grupo = filtro.getGrupo();
		final SubGrupo subGrupo = filtro.getSubGrupo();
		final FormaOrganizacao formaOrganizacao = filtro.getFormaOrganizacao();
		final String codigoProcedimento = filtro.getCodigoProcedimento();
		final String nomeProcedimento = filtro.getNomeProcedimento();
		final Competencia competencia = filtro.getCompetencia();
		
		final String codigoComponente = filtro.getCodigoComponenteRede();
		final String nomeComponente = filtro.getNomeComponenteRede();
		final RedeDeAtencao redeDeAtencao = filtro.getRedeDeAtencao();
		
		// This follows the same forma, then subgrupo, then grupo precedence as buildSqlQuery, so
		// exactly one id is bound at most. The id is narrowed with intValue and then widened back
		// to a long by setLong.
		if(filtrarFormaOrganizacao){
			ps.setLong(index++, formaOrganizacao.getId().intValue());
		}
		else{
			if(filtrarSubGrupo){
				ps.setLong(index++, subGrupo.getId().intValue());
			}
			else{
				if(filtrarGrupo){
					ps.setLong(index++, grupo.getId().intValue());
				}
			}
		}
		
		if(filtrarRedeDeAtencao){
			ps.setLong(index++, redeDeAtencao.getId().intValue());
		}
		
		// This tests the string itself rather than the flag, but the condition is the same one
		// that set filtrarCodProcedimento. A code of "0301" is bound as "0301%", which matches any
		// code starting with it.
		if(StringUtils.isNotBlank(codigoProcedimento)){
			ps.setString(index++, new StringBuilder(codigoProcedimento).append("%").toString());
		}
		
		if(StringUtils.isNotBlank(nomeProcedimento)){
			// A name of "consulta" is bound as "%consulta%", which matches the text anywhere in
			// the procedure name.
			ps.setString(index++, new StringBuilder("%").append(nomeProcedimento).append("%").toString());
		}
		
		if(filtrarCompetencia){
			// The same number fills both competence placeholders, so the start must be less than
			// or equal to it and the end greater than or equal to it (the null end is covered by
			// the OR without a parameter).
			int competenciaInt = Competencia2Int.competencia2numero(competencia); 
			ps.setInt(index++, competenciaInt);
			ps.setInt(index++, competenciaInt);
		}
		
		if(filtrarCodComponente){
			// The component code is bound as given, with no wildcards, to match its EQUALS
			// criterion.
			ps.setString(index++, codigoComponente);
		}
		
		if(filtrarNomeComponente){
			// The component name is wrapped in % on both sides to make a contains match.
			ps.setString(index++, new StringBuilder("%").append(nomeComponente).append("%").toString());
		}
		
	}
	
	/**
	 * Creates a new query on every call, selecting the procedure code and name, the component code
	 * and name, and the care network code, and adding the fixed sort order, so no criteria carry
	 * over from an earlier call.
	 */
	private SelectQuery makeBaseQuery() {
		final SelectQuery query = new SelectQuery();

		query.addToSelection(P_CO_PROCEDIMENTO);
		query.addToSelection(P_NO_PROCEDIMENTO);
		query.addToSelection(R_CO_COMP_REDE);
		query.addToSelection(R_NO_COMP_REDE);
		query.addToSelection(RA_CO_REDE_ATENCAO);
		
		query.addOrder(ORDER_P_CO_PROCEDIMENTO);
		query.addOrder(ORDER_RA_CO_REDE_ATENCAO);
		query.addOrder(ORDER_R_CO_COMP_REDE);
		
		return query;
	}
	


	/**
	 * Builds a filter with only a group and a competence and prints the SQL, which takes the full
	 * forma, subgrupo and grupo join chain and adds the validity-period criteria.
	 */
	public static void main(String[] args) {
		FiltroRelatorioRedeDeAtencao filtro = new FiltroRelatorioRedeDeAtencao();
		Grupo grupo = new Grupo();
		grupo.setId(3);
		SubGrupo subGrupo = new SubGrupo();
		subGrupo.setId(2);
		RedeDeAtencao redeDeAtencao = new RedeDeAtencao();
		redeDeAtencao.setId(2);
		FormaOrganizacao formaOrganizacao = new FormaOrganizacao();
		formaOrganizacao.setId(4);
		Competencia competencia = Competencia.fromString("05/2010");
		
		filtro.setGrupo(grupo);
		filtro.setCompetencia(competencia);
		
		RedeDeAtencaoReportSqlBuilder builder = new RedeDeAtencaoReportSqlBuilder();
		String query = builder.buildSqlQuery(filtro);
		System.out.println(query);
	}

}
