/*
 * Builds the SQL and binds the parameters for the procedure value reports. The base query text
 * comes from the superclass, which is given a SQL file name and UTF-8. buildSqlQuery appends a
 * procedure filter, then an optional clause from a subclass, then ORDER BY. fillPreparedStatements
 * binds values in that same order: base query first, then procedure, then values. Each step takes
 * the next 1-based index and returns it. The build and fill methods for each part must add
 * matching placeholders under the same conditions, or the bound values land on the wrong "?".
 */
package br.gov.drarirel.tup.historicoprocedimento.report;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.ReportFileSqlBuilder;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 *
 * Classe base para os bilder que compoem as queries dos relatorios de valor de procedimento<br/>
 * Implementa a montagem da busca pelo procedimentos conforme o {@link FiltroProcedimento} do mesmo
 */
public abstract class AbstractValoresReportSqlBuilder extends ReportFileSqlBuilder {
	private static final Logger log = Logger
			.getLogger(AbstractValoresReportSqlBuilder.class);

	/**
	 * The argument is the name of the SQL file holding the base query. It is read as UTF-8.
	 */
	public AbstractValoresReportSqlBuilder(String arquivoSqlBasico) {
		super(arquivoSqlBasico, "UTF-8");
	}

	private static final String ORDER_BY = " ORDER BY p.CO_PROCEDIMENTO ";

	@Override
	public String buildSqlQuery(Filter<?> filter) {
		// Only FiltroValores is accepted; any other Filter fails this cast with a
		// ClassCastException.
		FiltroValores filtro = (FiltroValores) filter;
		String basicquery = super.buildSqlQuery(filtro);
		
		StringBuffer procedimentoWhere = buildProcedimentoWhere(filtro);
		StringBuffer valoresWhere = buildValoresWhere(filtro);

		// extraWhere is the same buffer as procedimentoWhere, so the appends below extend it in
		// place. A new buffer is built on every call.
		StringBuffer extraWhere = procedimentoWhere;
		
		/**
		 * A parte de procedimento eh comum; as classes filhas sobreescrevem o buildValoresWhere
		 * para acrescentar uma string adicional ou nenhuma
		 */
		if(valoresWhere != null){
			extraWhere.append(valoresWhere);
		}
		
		// Every appended condition starts with " and", so the base SQL must end inside a WHERE
		// clause. ORDER BY goes last, after every condition.
		extraWhere.append(ORDER_BY);

		String query = basicquery + extraWhere;
		log.debug(query);
		return query;
	}

	/**
	 * Builda a parte final da query baseada no {@link FiltroProcedimento} 	
	 */
	private StringBuffer buildProcedimentoWhere(FiltroValores f) {
         // The FiltroProcedimento must be set, or the calls below throw a NullPointerException.
         FiltroProcedimento filtro = f.getFiltroProcedimento();
         
         StringBuffer extraWhere = new StringBuffer();

		// formaorganizacao > subgrupo > grupo, apenas 1
		FormaOrganizacao fo = filtro.getFormaOrganizacao();
		// Only the most specific level of the hierarchy is filtered. For example, if both a forma
		// organizacao and a grupo are set, only f.SQ_FORMA_ORGANIZACAO is used.
		if (fo != null) {
			extraWhere.append(" and f.SQ_FORMA_ORGANIZACAO = ? ");
		} else {
			SubGrupo sg = filtro.getSubGrupo();
			if (sg != null) {
				extraWhere.append(" and sg.SQ_SUB_GRUPO = ? ");
			} else {
				Grupo g = filtro.getGrupo();
				if (g != null) {
					extraWhere.append(" and sg.SQ_GRUPO = ? ");
				}
			}
		}

		String codigo = filtro.getCodigoProcedimentoConsulta();
		if (StringUtils.isNotBlank(codigo)) {

			// A 10-character code is matched exactly. A shorter code is a prefix: "0301" is bound
			// as '0301%' in fillWhereProcedimento.
			if (codigo.length() == 10)
				extraWhere.append(" and p.CO_PROCEDIMENTO = ? ");
			else
				extraWhere.append(" and p.CO_PROCEDIMENTO like ? ");
		}

		String nome = filtro.getNomeProcedimentoConsulta();
		if (StringUtils.isNotBlank(nome)) {
			extraWhere.append(" and p.NO_PROCEDIMENTO like ? ");
		}
		
		return extraWhere;
	}

	
	@Override
	public void fillPreparedStatements(PreparedStatement ps, Filter<?> filter)
			throws SQLException {
		
		FiltroValores filtro = (FiltroValores) filter;
		
		// JDBC parameter indexes start at 1.
		int index = 1;
		index = fillWhereBasicQuery(ps, filtro, index);

		index = fillWhereProcedimento(ps, filtro, index);
		
		// The returned index is not needed, because this is the last group of parameters.
		fillWhereValores(ps, filtro, index);
	}
	/**
	 * Eh preenchida a parte final especifica do relatorio (alem de procedimento)<br/>
	 * aqui eh feito a construcao de cada select, como minimo deve ser implementado o where<br/>
	 * <br/>
	 * se não houver parte implementar só retornar null
	 */
	protected StringBuffer buildValoresWhere(FiltroValores filtro){
		
		// Returning null adds no clause; buildSqlQuery then appends only ORDER BY.
		return null;
	}
	
	/*
	 * preenche os parametros da query basica nas classes filhas e retorna o proximo indice
	 */
	protected int fillWhereBasicQuery(PreparedStatement ps, FiltroValores f, int index)
			throws SQLException {
		
		// By default the base query has no parameters, so the index comes back unchanged.
		return index;
	}

	protected int fillWhereValores(PreparedStatement ps, FiltroValores f, int index)
			throws SQLException {

		return index;
	}

	/**
	 * Preenche os parametros da parte final da query baseada no {@link FiltroProcedimento}
	 */
	protected int fillWhereProcedimento(PreparedStatement ps, FiltroValores f, int index) throws SQLException {
		
		   FiltroProcedimento filtro = f.getFiltroProcedimento();
 
		   // formaorganizacao > subgrupo > grupo, apenas 1
			FormaOrganizacao fo = filtro.getFormaOrganizacao();
			if (fo != null) {
				// This must follow the same precedence as buildProcedimentoWhere, so that one id
				// fills the one placeholder added there.
				ps.setInt(index++,fo.getId());
			} else {
				SubGrupo sg = filtro.getSubGrupo();
				if (sg != null) {
					ps.setInt(index++,sg.getId());
				} else {
					Grupo g = filtro.getGrupo();
					if (g != null) {
						ps.setInt(index++,g.getId());
					}
				}
			}
 
			String codigo = filtro.getCodigoProcedimentoConsulta();
			if (StringUtils.isNotBlank(codigo)) {

				if (codigo.length() == 10)
					ps.setString(index++,codigo);
				else
					ps.setString(index++,codigo+"%");
			}
 
			String nome = filtro.getNomeProcedimentoConsulta();
			if (StringUtils.isNotBlank(nome)) {
				// The name matches anywhere in NO_PROCEDIMENTO, because it is wrapped in '%' on
				// both sides.
				ps.setString(index++,"%"+nome+"%");

			}
		
		return index;

	}

		
}
