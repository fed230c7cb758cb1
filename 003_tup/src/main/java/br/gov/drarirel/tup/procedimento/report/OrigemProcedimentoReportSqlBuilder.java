/*
 * Produces the SQL and the parameter bindings for a report that pairs procedures with the
 * procedures linked to them through RL_PROCEDIMENTO_ORIGEM, filtered by FormaOrganizacao,
 * SubGrupo, Grupo, name and code. Tables, columns and criteria are built once in the static block
 * and shared by every call. Each buildSqlQuery call starts from a fresh query and adds only the
 * criteria the filter needs. fillPreparedStatements, given the same filter, then binds one value
 * per added placeholder in the same order, so both methods must test the filter fields
 * identically.
 */
package br.gov.drarirel.tup.procedimento.report;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.ReportSqlBuilder;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;

import com.truemesh.squiggle.Column;
import com.truemesh.squiggle.Criteria;
import com.truemesh.squiggle.FunctionCall;
import com.truemesh.squiggle.Matchable;
import com.truemesh.squiggle.Order;
import com.truemesh.squiggle.Parameter;
import com.truemesh.squiggle.SelectQuery;
import com.truemesh.squiggle.Table;
import com.truemesh.squiggle.WildCardColumn;
import com.truemesh.squiggle.criteria.MatchCriteria;
import com.truemesh.squiggle.literal.StringLiteral;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class OrigemProcedimentoReportSqlBuilder implements ReportSqlBuilder {
	
	private static final Logger log = Logger.getLogger(OrigemProcedimentoReportSqlBuilder.class);

    /**
     * A single shared placeholder reused by every parameterised criteria. Each use renders as its
     * own positional ?.
     */
    private static final Parameter PARAMETER = Parameter.getInstance();
	
	//COLUMNS
	private static final Column P1_CO_PROCEDIMENTO;
	private static final Column P1_NO_PROCEDIMENTO;
	private static final Column P2_CO_PROCEDIMENTO;
	private static final Column P2_NO_PROCEDIMENTO;
	
	//CRITERIA
	
	private static final Criteria LEFT_JOIN_P1_RO;
	private static final Criteria LEFT_JOIN_RO_P2;
	private static final Criteria JOIN_P2_F;
	private static final Criteria JOIN_F_SG;
	private static final Criteria P2_SQ_FORMA_ORGANIZACAO_IGUAL_A_INTERROGACAO;
	private static final Criteria F_SQ_SUBGRUPO_IGUAL_A_INTERROGACAO;
	private static final Criteria SG_SQ_GRUPO_IGUAL_A_INTERROGACAO;
	private static final Criteria P2_NO_PROCEDIMENTO_LIKE_INTERROGACAO;
	private static final Criteria P2_CO_PROCEDIMENTO_EQUALS_INTERROGACAO;
	private static final Criteria P2_CO_PROCEDIMENTO_LIKE_INTERROGACAO;
	
	private static final Order ORDER_P2_CO_PROCEDIMENTO;
	private static final Order ORDER_P1_CO_PROCEDIMENTO;
	
	static{
		final String TB_PROCEDIMENTO = "TB_PROCEDIMENTO";
		final String SQ_PROCEDIMENTO = "SQ_PROCEDIMENTO";
		final String CO_PROCEDIMENTO = "CO_PROCEDIMENTO";
		final String NO_PROCEDIMENTO = "NO_PROCEDIMENTO";
		final String SQ_GRUPO = "SQ_GRUPO";
		final String SQ_SUB_GRUPO = "SQ_SUB_GRUPO";
		final String SQ_FORMA_ORGANIZACAO = "SQ_FORMA_ORGANIZACAO";
		final String SQ_PROCEDIMENTO_ORIGEM = "SQ_PROCEDIMENTO_ORIGEM";
		
		Table p1 = new Table(TB_PROCEDIMENTO, "p1");
		Table p2 = new Table(TB_PROCEDIMENTO, "p2");
		Table ro = new Table("RL_PROCEDIMENTO_ORIGEM", "ro");
		Table sg = new Table("TB_SUB_GRUPO", "sg");
		Table f = new Table("TB_FORMA_ORGANIZACAO", "f");

		Column P1_SQ_PROCEDIMENTO = new Column(p1, SQ_PROCEDIMENTO);
		Column P2_SQ_PROCEDIMENTO = new Column(p2, SQ_PROCEDIMENTO);
		Column P2_SQ_FORMA_ORGANIZACAO = new Column(p2, SQ_FORMA_ORGANIZACAO);
		Column RO_SQ_PROCEDIMENTO = new Column(ro, SQ_PROCEDIMENTO);
		Column RO_SQ_PROCEDIMENTO_ORIGEM = new Column(ro, SQ_PROCEDIMENTO_ORIGEM);
		Column SG_SQ_SUBGRUPO = new Column(sg, SQ_SUB_GRUPO);
		Column SG_SQ_GRUPO = new Column(sg, SQ_GRUPO);
		Column F_SQ_FORMA_ORGANIZACAO = new Column(f, SQ_FORMA_ORGANIZACAO);
		Column F_SQ_SUB_GRUPO = new Column(f, SQ_SUB_GRUPO);
		
		P1_CO_PROCEDIMENTO = new Column(p1, CO_PROCEDIMENTO);
		P1_NO_PROCEDIMENTO = new Column(p1, NO_PROCEDIMENTO);

		P2_CO_PROCEDIMENTO = new Column(p2, CO_PROCEDIMENTO);
		P2_NO_PROCEDIMENTO = new Column(p2, NO_PROCEDIMENTO);
		
		// p1 is the left side, so each p1 row appears once per matching RL_PROCEDIMENTO_ORIGEM
		// row, or once with null linked columns when none matches. ro then reaches p2 through
		// SQ_PROCEDIMENTO_ORIGEM.
		LEFT_JOIN_P1_RO = new MatchCriteria(MatchCriteria.JoinType.LEFT_JOIN, P1_SQ_PROCEDIMENTO, MatchCriteria.Operator.EQUALS, RO_SQ_PROCEDIMENTO);
		LEFT_JOIN_RO_P2 =new MatchCriteria(MatchCriteria.JoinType.LEFT_JOIN, RO_SQ_PROCEDIMENTO_ORIGEM, MatchCriteria.Operator.EQUALS, P2_SQ_PROCEDIMENTO);
	
		// Plain equality joins, added only when a grupo or subgrupo filter needs
		// TB_FORMA_ORGANIZACAO and TB_SUB_GRUPO.
		JOIN_P2_F = new MatchCriteria(P2_SQ_FORMA_ORGANIZACAO, MatchCriteria.Operator.EQUALS, F_SQ_FORMA_ORGANIZACAO);
		JOIN_F_SG = new MatchCriteria(F_SQ_SUB_GRUPO, MatchCriteria.Operator.EQUALS, SG_SQ_SUBGRUPO);
		
		P2_SQ_FORMA_ORGANIZACAO_IGUAL_A_INTERROGACAO = new MatchCriteria(P2_SQ_FORMA_ORGANIZACAO, MatchCriteria.Operator.EQUALS, PARAMETER);
		F_SQ_SUBGRUPO_IGUAL_A_INTERROGACAO = new MatchCriteria(F_SQ_SUB_GRUPO, MatchCriteria.Operator.EQUALS, PARAMETER);
		SG_SQ_GRUPO_IGUAL_A_INTERROGACAO = new MatchCriteria(SG_SQ_GRUPO, MatchCriteria.Operator.EQUALS, PARAMETER);

		P2_NO_PROCEDIMENTO_LIKE_INTERROGACAO = new MatchCriteria(P2_NO_PROCEDIMENTO, MatchCriteria.Operator.LIKE, PARAMETER);
		P2_CO_PROCEDIMENTO_EQUALS_INTERROGACAO = new MatchCriteria(P2_CO_PROCEDIMENTO, MatchCriteria.Operator.EQUALS, PARAMETER);
		P2_CO_PROCEDIMENTO_LIKE_INTERROGACAO = new MatchCriteria(P2_CO_PROCEDIMENTO, MatchCriteria.Operator.LIKE, PARAMETER);
		
		ORDER_P2_CO_PROCEDIMENTO = new Order(P2_CO_PROCEDIMENTO, true);
		ORDER_P1_CO_PROCEDIMENTO = new Order(P1_CO_PROCEDIMENTO, true);
	}
	
	@Override
	public String buildSqlQuery(Filter<?> filter) {
		// A Filter of any other type fails here with ClassCastException.
		FiltroProcedimento filtro = (FiltroProcedimento)filter;
		String codigo = filtro.getCodigo();
		String nome = filtro.getNomeProcedimentoConsulta();
		Grupo grupo = filtro.getGrupo();
		SubGrupo subGrupo = filtro.getSubGrupo();
		FormaOrganizacao formaOrganizacao  = filtro.getFormaOrganizacao();
		boolean filtrarGrupo = grupo != null;
		boolean filtrarSubGrupo = subGrupo != null;
		boolean filtrarFormaOrganizacao = formaOrganizacao != null;
		SelectQuery query = makeBaseQuery();

		// Placeholders are added in the order forma, subgrupo, grupo, nome, codigo.
		// fillPreparedStatements binds in exactly this order, so reordering these blocks requires
		// the same change there.
		if(filtrarFormaOrganizacao){
			query.addCriteria(P2_SQ_FORMA_ORGANIZACAO_IGUAL_A_INTERROGACAO);
		}

		// The subgroup filter reads f.SQ_SUB_GRUPO directly, so only the group filter needs the
		// extra join to sg. With both set, f is still joined once.
		if(filtrarGrupo || filtrarSubGrupo){
			query.addCriteria(JOIN_P2_F);
			
			if(filtrarSubGrupo){
				query.addCriteria(F_SQ_SUBGRUPO_IGUAL_A_INTERROGACAO);
			}
			if(filtrarGrupo){
				query.addCriteria(JOIN_F_SG);
				query.addCriteria(SG_SQ_GRUPO_IGUAL_A_INTERROGACAO);
			}
		}
		
		// isNotBlank skips null, empty and whitespace-only names, the same test used when binding.
		if(StringUtils.isNotBlank(nome)){
			query.addCriteria(P2_NO_PROCEDIMENTO_LIKE_INTERROGACAO);
		}
		
		if(StringUtils.isNotBlank(codigo)){
			// A 10-character code is matched exactly. Any other length uses LIKE, for example 0301
			// is bound as 0301% and matches every code with that prefix.
			Criteria criteria = codigo.length() == 10 ? P2_CO_PROCEDIMENTO_EQUALS_INTERROGACAO : P2_CO_PROCEDIMENTO_LIKE_INTERROGACAO;
			query.addCriteria(criteria);
		}
		
		log.debug(query);
		return query.toString();
	}
	@Override
	public void fillPreparedStatements(PreparedStatement ps, Filter<?> filter) throws SQLException {
		FiltroProcedimento filtro = (FiltroProcedimento)filter;
		Grupo g = filtro.getGrupo();
		SubGrupo s = filtro.getSubGrupo();
		FormaOrganizacao f = filtro.getFormaOrganizacao();
		// JDBC indexes start at 1 and advance only when a value is bound, so the final count
		// equals the placeholders buildSqlQuery added for this filter.
		int index = 1;

		if(f != null){
			// getId() is dereferenced here, so an entity with a null id throws
			// NullPointerException.
			ps.setLong(index++,f.getId().intValue());
		}
		
		if(s != null){
			ps.setLong(index++,s.getId().intValue());
		}
		if(g != null){
			ps.setLong(index++,g.getId().intValue());
		}
	
		String codigo = filtro.getCodigo();
		String nome = filtro.getNomeProcedimentoConsulta();
		String param;
		if(StringUtils.isNotBlank(nome)){
			// Wrapped in % on both sides for a contains match, for example cons becomes %cons%.
			param = new StringBuilder("%").append(nome).append("%").toString();
			ps.setString(index++, param);
		}
		
		if(StringUtils.isNotBlank(codigo)){
			// Shorter codes become a prefix pattern. A code longer than 10 gets no %, so its LIKE
			// matches only that literal text unless the text itself holds wildcards.
			if(codigo.length() < 10){
				codigo +="%";
			}
			ps.setString(index++, codigo);
		}
		
	}
	
	/**
	 * Builds a new query on each call, so criteria added by buildSqlQuery never carry over into
	 * later reports.
	 */
	private SelectQuery makeBaseQuery(){
		SelectQuery query = new SelectQuery();
		//COLUMNS
		query.addToSelection(P2_CO_PROCEDIMENTO, "codigo");
		query.addToSelection(P2_NO_PROCEDIMENTO, "nome");
		query.addToSelection(P1_CO_PROCEDIMENTO, "codigoOriginado");
		query.addToSelection(P1_NO_PROCEDIMENTO, "nomeOriginado");
		query.addCriteria(LEFT_JOIN_P1_RO);
		query.addCriteria(LEFT_JOIN_RO_P2);
		
		// Ordering by p2 code, then p1 code, keeps all rows for one p2 procedure together.
		query.addOrder(ORDER_P2_CO_PROCEDIMENTO);
		query.addOrder(ORDER_P1_CO_PROCEDIMENTO);
		
		return query;
	}
	
	/**
	 * Prints the SQL for a filter with FormaOrganizacao, SubGrupo and Grupo all set, showing three
	 * placeholders and both extra joins. It then prints a separate query that compares a column
	 * against a function call.
	 */
	public static void main(String[] args) {
		FiltroProcedimento filtro = new FiltroProcedimento();
		
		Grupo g = new Grupo();
		g.setId(1);
		filtro.setGrupo(g);
		
		SubGrupo s = new SubGrupo();
		s.setId(2);
		filtro.setSubGrupo(s);
		
		FormaOrganizacao f = new FormaOrganizacao();
		f.setId(3);
		filtro.setFormaOrganizacao(f);

		OrigemProcedimentoReportSqlBuilder builder = new OrigemProcedimentoReportSqlBuilder();
		String query = builder.buildSqlQuery(filtro);
		
		System.out.println(query);
		
		Table table = new Table("table");
		Column c = new Column(table, "column");
		
		FunctionCall func = new FunctionCall("To_Date", new Matchable[]{new StringLiteral("2009-07-31"), new StringLiteral("YYYY-MM-DD")});
		
		SelectQuery q = new SelectQuery();
		q.addToSelection(new WildCardColumn(table));
		q.addCriteria(new MatchCriteria(c, MatchCriteria.Operator.EQUALS, func));
		
		System.out.println(q);
	}
}
