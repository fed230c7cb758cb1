/*
 * Implements findByFilter, exists and count with native SQL built from subclass fragments: a
 * column list, a FROM clause and a WHERE clause, each computed from the filter. The list query
 * maps rows onto the entity class, the count query wraps that same SELECT in a derived table, and
 * the existence query selects a constant over the same FROM and WHERE. fillSqlQuery binds
 * parameters for all three queries, so the fragments must use the same parameters each time.
 * Subclasses also get helpers to obtain the session's JDBC connection and to close JDBC resources.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilter;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public abstract class AbstractDaoSQL<X,Key> extends AbstractDao<X,Key> {
	
	public AbstractDaoSQL(Map<String, String> params){
		super(params);
	}
	
	/**
	 * Cria uma consulta com base em um filtro e retorna uma
	 * coleção dos elementos.
	 * 
	 * @param filtro
	 * @return coleção de elementos do tipo da entidade deste DAO
	 */
	@SuppressWarnings("unchecked")
	public Collection<? extends X> findByFilter(Filter<? extends X> filtro) throws DalException{
		Session session = getSession();
		// addEntity maps each row onto klass, so queryCollumns must return the columns the entity
		// mapping reads.
		SQLQuery sqlQuery = session.createSQLQuery(getSqlQueryConsulta(filtro)).addEntity(super.klass);
		fillSqlQuery(sqlQuery, filtro);
		// Paging is set after the parameters are bound; a page size of 0 leaves the query
		// unbounded.
		this.processaPaginacao(sqlQuery, filtro);
		return sqlQuery.list();
	}

	/**
	 * processa os dados da paginacao
	 * @param sqlQuery
	 * @param filtro
	 */
	@SuppressWarnings("unchecked")
	protected void processaPaginacao(SQLQuery sqlQuery,
	        Filter<? extends X> filtro) {
		if (filtro instanceof PagedFilter<?>) {
			PagedFilter<X> filtroPaginado = (PagedFilter<X>) filtro;
			int pageSize=filtroPaginado.getPageSize();
			if (pageSize!=0) {
				sqlQuery.setFirstResult(filtroPaginado.getStartPosition());
				sqlQuery.setMaxResults(pageSize);
			}
		}
	}
	
	
	
	/**
	 * Preenche uma Query com as informações do filtro.
	 * 
	 * @param sqlQuery
	 * @param filtro
	 */
	protected abstract void fillSqlQuery(SQLQuery sqlQuery, Filter<? extends X> filtro);

	/**
	 * Retorna uma consulta SQL pronta para consultar a 
	 * entidade mapeada por este DAO, informado pelo filtro.
	 * 
	 * @param filtro
	 * @return
	 */
	private String getSqlQueryConsulta(Filter<? extends X> filtro) {
		// For columns a.DT_CRIACAO, from ATENDIMENTO a and where WHERE a.CD_ATENDIMENTO =
		// :atendimento, the result is SELECT a.DT_CRIACAO FROM ATENDIMENTO a WHERE
		// a.CD_ATENDIMENTO = :atendimento. No space is added before the WHERE fragment, so the
		// fragment must start with its own space. A null fragment would be appended as the text
		// null.
		StringBuffer sqlQBuffer = new StringBuffer("SELECT ")
			.append(queryCollumns(filtro)).append(" FROM ")
			.append(fromClause(filtro)).append(whereClause(filtro));

		return sqlQBuffer.toString();
	}

	/**
	 * Retorna uma consulta SQL iniciante para consultar quantidade
	 * de uma consulta que engloba uma entidade do DAO (X)
	 * 
	 * @param filtro
	 * @return
	 */
	private String getSqlQueryCount(Filter<? extends X> filtro) {
		// Wraps the full list query, columns included, so the count equals the number of rows
		// findByFilter returns before paging.
		StringBuffer sqlQBuffer = new StringBuffer("SELECT count(*) FROM ( ")
			.append(getSqlQueryConsulta(filtro))
			.append(")");		
		return sqlQBuffer.toString();
	}

	/**
	 * Retorna uma consulta SQL iniciante para validar se a consulta 
	 * que engloba uma entidade do DAO (X) retorna algo
	 * 
	 * @param filtro
	 * @return
	 */
	private String getSqlQueryExiste(Filter<? extends X> filtro) {
		// Skips the column list and selects the constant 1 for each matching row; no paging is
		// applied.
		StringBuffer sqlQBuffer = new StringBuffer("SELECT 1 FROM ")
			.append(fromClause(filtro)).append(whereClause(filtro));		

		return sqlQBuffer.toString();
	}

	/**
	 * Retorna a clausula WHERE (já iniciada com o WHERE ou
	 * não) do filtro informado.<br>
	 * 
	 * Esse método deve ser responsável por computar os parâmetros para
	 * determinar o WHERE retornado.<br>
	 * <b>Obs:Se não há clausula WHERE deve-se retornar vazio. 
	 * Em hipótese alguma pode-se retornar null</b>
	 *  
	 * 
	 * @param filtro
	 * @return
	 */
	protected abstract CharSequence whereClause(Filter<? extends X> filtro);

	/**
	 * Retorna as entidades envolvidas para realizar
	 * o filtro.
	 * 
	 * @param filtro
	 * @return
	 */
	protected abstract CharSequence fromClause(Filter<? extends X> filtro);

	/**
	 * Indica as colunas para esta consulta que será retornada como
	 * valor para o Filter
	 * 
	 * @param filtro
	 * @return
	 */
	protected abstract CharSequence queryCollumns(Filter<? extends X> filtro);
	
	

	/**
	 * Indica se algum elemento existe dado um filtro 
	 * 
	 * @param filtro
	 * @return Se algum elemento existe
	 * @throws DalException
	 */
	public boolean exists(Filter<? extends X> filtro) throws DalException{
		Session session = getSession();
		SQLQuery sqlQuery = session.createSQLQuery(getSqlQueryExiste(filtro));		
		fillSqlQuery(sqlQuery, filtro);
		
		// Fetches every matching row and tests only whether the list is non-empty.
		return !sqlQuery.list().isEmpty();
	}
	
	protected void fecharConexaoResultSetStatement(ResultSet rs, Statement stmt, Connection conexao){
		try {
			// Nested finally blocks close the statement even if closing the result set throws, and
			// close the connection even if closing the statement throws. If several closes fail,
			// the SQLException thrown last is the one wrapped.
			try {
				if (rs != null)
					rs.close();
			} finally {
				try {
					if (stmt != null) 
						stmt.close();
				} finally {
					if(conexao != null)
						conexao.close();
				}
			}
		} catch (SQLException e) {
			throw new UnexpectedException(e, "erro.sql.close", e.getMessage());
		}
	}
	
	protected Connection getConnection(){
		// Returns the JDBC connection of the default session.
		return getSession().connection();
	}
	
	
	/**
	 * Conta os elementos de acordo com um filtro
	 * 
	 * @param filtro
	 * @return quantidade calculada
	 * @throws DalException
	 */
	public long count(Filter<? extends X> filtro) throws DalException{
		Session session = getSession();
		SQLQuery sqlQuery = session.createSQLQuery(getSqlQueryCount(filtro));
		fillSqlQuery(sqlQuery, filtro);
		
		// The count's Java type depends on the JDBC driver. BigDecimal and Integer are accepted;
		// any other type throws UnsupportedOperationException naming its class.
		Object valor = sqlQuery.list().iterator().next();
		if (valor instanceof BigDecimal){
			return ((BigDecimal)valor).longValue();
		} else if(valor instanceof Integer) {
			return ((Integer)valor).intValue();
		} else {
			throw new UnsupportedOperationException("Era esperado Integer ou BigDecimal mas veio: "+valor.getClass().getName());
		}
	}
}
