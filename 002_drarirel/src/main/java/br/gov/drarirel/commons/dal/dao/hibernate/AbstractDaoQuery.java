/*
 * Implements findByFilter and count with HQL built from subclass parts: a select projection,
 * followed by the shared rest of the query from getHqlQuery, with named parameters bound by
 * fillQuery. The list query and the count query differ only in their projection, so a single
 * fillQuery must bind every parameter the HQL body uses in both. Paging from a PagedFilter is
 * applied to the list query only.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilter;

import java.util.Collection;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

public abstract class AbstractDaoQuery<X, Key> extends AbstractDao<X, Key> {


	protected AbstractDaoQuery(Map<String, String> params) {
		super(params);
	}

	/**
	 * <h>exemplo de implementacao</h>
	 * <p>O exemplo de query informado abaixo é criado para retornar os dados de criação do atendimento</p>
	 *
	 * <ul>
	 * <li>seleciona as colunas dt_criacao e cd_atendimento</li>
	 * <li>a critério do filtro</li>
	 * </ul>
	 *
	 * <p><code>
	 *  select a.DT_CRIACAO, a.CD_ATENDIMENTO from ATENDIMENTO a
	 *  where a.CD_ATENDIMENTO = :atendimento
	 * </code></p>
	 *
	 *
	 * @param filtro
	 *
	 * <note>
	 * <p>OBSERVA&Ccedil;&Otilde;ES</p>
	 * <ul>
	 * <li>Ao informar pela muito importante fazer o  parser do mesmo para se adaptar ao seu filtro.</li>
	 * <li>atenção ao adicionar parametros de novos filtros, a implementacao do metodo
	 * <i>fillQuery(Query, Filter<? extends X>)</i> usa as conditions para preencher os
	 * <i>setParameter</i> da query</li>
	 * </ul>
	 * </note>
	 *
	 * @return
	 */
	protected abstract String getProjection(Filter<? extends X> filtro);

	/**
	 * Retorna a projeção usada na consulta de contagem.
	 *
	 * @param filtro
	 * @return
	 */
	protected abstract String getCounterProjection(Filter<? extends X> filtro);

	protected Query createQuery(String filtro) {
		Session sessao = getSession();
		// Parses the given string as HQL on the default session.
		return sessao.createQuery(filtro);
	}

	/**
	 * Cria uma query a partir do filtro informado. O filtro é usado
	 * para obtenção do String semi pronto que deve servir como base
	 * para a query.
	 *
	 * @param filtro
	 * @return
	 */
	protected Query createQuery(Filter<? extends X> filtro) {
		// Plain concatenation, with no space inserted between the projection and the HQL body; the
		// two fragments must join into one statement, spacing included.
		return createQuery(this.getProjection(filtro) +getHqlQuery(filtro));
	}

	/**
	 * cria uma query de contagem para um filtro
	 *
	 * @param filtro
	 * @return
	 */
	protected Query createCounterQuery(Filter<? extends X> filtro) {
		// Uses the same HQL body as createQuery(Filter), so the parameters bound by fillQuery fit
		// both queries.
		return createQuery(this.getCounterProjection(filtro)+getHqlQuery(filtro));
	}

	/**
	 * Executa uma consulta para um filtro mapeado como classe X
	 * para um Collection<? extends X>
	 *
	 * @param filtro
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Collection<?extends X> findByFilter(Filter<? extends X> filtro)
			throws DalException {
		Query query = createQuery(filtro);
		// Parameters are bound before paging. A page size of 0 returns every row; otherwise at
		// most getPageSize rows are returned, starting after getStartPosition.
		fillQuery(query, filtro);
		if(filtro instanceof PagedFilter<?>){
			PagedFilter<? extends X> filtroPaginado = (PagedFilter<? extends X>) filtro;
			if(filtroPaginado.getPageSize()!=0){
              query.setFirstResult(filtroPaginado.getStartPosition());
				      query.setMaxResults(filtroPaginado.getPageSize());
			}
		}
		return query.list();
	}

	/**
	 * Retorna um trecha string de uma consulta hql.
	 * Essa string deve estar pronta para ser lida
	 * em uma query.
	 *
	 * <p>
	 * Os parâmetros devem ser associados no <code>fillQuery(Query, Filtro)</code>
	 * </p>
	 *
	 * @param filtro
	 * @return
	 */
	protected abstract String getHqlQuery(Filter<? extends X> filtro);

	/**
	 * Preenche a query com os dados do filtro.<br>
	 * Essa operação serve apenas para indicar os parâmetros
	 * não para definir a projeção.
	 * @param query
	 * @param filtro
	 */
	protected abstract void fillQuery(Query query, Filter<? extends X> filtro);

	public long count(Filter<? extends X> filtro) throws DalException {
		Query query = createCounterQuery(filtro);
		fillQuery(query, filtro);
		// The counter projection must produce a single Long value. Another type fails the cast, a
		// null result fails unboxing, and more than one row makes uniqueResult throw.
		return ((Long)query.uniqueResult()).longValue();
	}
}
