/*
 * Builds the Hibernate Criteria restrictions for Leito queries. The listing filter matches codigo
 * with a case-sensitive like in END mode and nome with a case-insensitive like in START_END mode,
 * ordered by codigo. The uniqueness check matches codigo exactly. Both paths add a null test on
 * dataExclusao, so logically removed rows never match.
 */
package br.gov.drarirel.tup.leito.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.leito.modelo.FiltroLeito;
import br.gov.drarirel.tup.leito.modelo.Leito;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class LeitoDaoHibernate extends
		AbstractDAOCriteriaTUP<Leito, Integer> {

	/**
	 * Shared immutable ordering by codigo ascending, reused for every listing query.
	 */
	private final static Order ORDER = Order.asc("codigo");

	public LeitoDaoHibernate(Map<String, String> params) {
		super(params);
	}
	
	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends Leito> filtro) {
		// The cast assumes callers always pass a FiltroLeito; any other Filter subtype fails here
		// with a ClassCastException.
		FiltroLeito filtroLeito = (FiltroLeito) filtro;
		
		likeIfNotNull(criteria, "codigo", filtroLeito.getCodigo(),
				AbstractDaoCriteria.CASE.SENSITIVE,
				AbstractDaoCriteria.LIKE.END);
		
		likeIfNotNull(criteria, "nome", filtroLeito.getNome(),
				AbstractDaoCriteria.CASE.INSENSITIVE,
				AbstractDaoCriteria.LIKE.START_END);
		
		criteria.add(Restrictions.isNull("dataExclusao"));

		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria,
			Leito entity) {
		// A Leito counts as a duplicate only by codigo; a matching nome alone does not conflict.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));

		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
