/*
 * Builds Hibernate Criteria queries for Financiamento on top of AbstractDAOCriteriaTUP.
 * fillCriteriaFilter turns a FiltroFinanciamento into search restrictions with a fixed order, and
 * fillCriteriaFilterUnique finds stored rows that would clash with an entity. Both queries leave
 * out rows whose dataExclusao is set.
 */
package br.gov.drarirel.tup.financiamento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.financiamento.modelo.FiltroFinanciamento;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FinanciamentoDaoHibernate extends AbstractDAOCriteriaTUP<Financiamento, Integer> {
	/**
	 * Shared immutable ascending order on codigo, added to every filtered search.
	 */
	private static final Order ORDER = Order.asc("codigo");

	public FinanciamentoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Financiamento> filtro) {
		// The cast throws ClassCastException if any other Filter subtype reaches this method.
		FiltroFinanciamento filtroFinanciamento = (FiltroFinanciamento) filtro;
		this.likeIfNotNull(criteria, "nome", filtroFinanciamento.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		this.likeIfNotNull(criteria, "codigo", filtroFinanciamento.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		// Rows with a dataExclusao are treated as removed and never appear in searches.
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Financiamento entity) {
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());

		// A match on either field counts as a duplicate. With a stored row having codigo "01" and
		// nome "X", an entity with codigo "02" and nome "X" still matches.
		Criterion financiamentoDuplicado = Restrictions.or(codigoIgual, nomeIgual);

		criteria.add(financiamentoDuplicado);
		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
