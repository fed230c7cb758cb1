/*
 * Builds the Hibernate criteria for Rubrica lookups: a filtered search and a check for clashing
 * records. A Rubrica is always scoped by its Financiamento. The search results are ordered by
 * financiamento and then by codigo. In the clash check, DATA_EXCLUSAO_NULA limits only the nome
 * comparison.
 */
package br.gov.drarirel.tup.financiamento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.financiamento.modelo.FiltroRubrica;
import br.gov.drarirel.tup.financiamento.modelo.Rubrica;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RubricaDaoHibernate extends AbstractDAOCriteriaTUP<Rubrica, Integer> {

	/**
	 * The two orders are applied with ORDER_FINANCIAMENTO first, so codigo only sorts rows within
	 * the same financiamento.
	 */
	private static final Order ORDER_CODIGO = Order.asc("codigo");
	private static final Order ORDER_FINANCIAMENTO = Order.asc("financiamento");

	public RubricaDaoHibernate(Map<String, String> params) {

		super(params);

	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Rubrica> filtro) {

		// Precondition: the filter must be a FiltroRubrica, or the cast throws ClassCastException.
		FiltroRubrica filtroRubrica = (FiltroRubrica) filtro;

		likeIfNotNull(criteria, "nome", filtroRubrica.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE,
				AbstractDaoCriteria.LIKE.START_END);
		// This exact match on nome can sit beside the partial match above, and both are ANDed
		// together when present.
		equalsIfNotNull(criteria, "nome", filtroRubrica.getNomeExato(), AbstractDaoCriteria.CASE.INSENSITIVE);
		likeIfNotNull(criteria, "codigo", filtroRubrica.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE,
				AbstractDaoCriteria.LIKE.END);
		equalsIfNotNull(criteria, "financiamento", filtroRubrica.getFinanciamento());
		
		criteria.add(DATA_EXCLUSAO_NULA);
		criteria.addOrder(ORDER_FINANCIAMENTO);
		criteria.addOrder(ORDER_CODIGO);		
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Rubrica rubrica) {

		Criterion codigoIgual = Restrictions.eq("codigo", rubrica.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome", rubrica.getNome());
		Criterion financiamentoIgual = Restrictions.eq("financiamento", rubrica.getFinanciamento());

		// DATA_EXCLUSAO_NULA is attached to the name branch only, so a matching codigo counts even
		// on rows that fail that restriction.
		Criterion nomeValidoIgual = Restrictions.and(nomeIgual, DATA_EXCLUSAO_NULA);
		Criterion codigoOuNomeValidoIgual = Restrictions.or(codigoIgual, nomeValidoIgual);

		// Duplicate means: same financiamento AND (same codigo OR same nome under
		// DATA_EXCLUSAO_NULA). For example, codigo "A1" under financiamento 3 does not clash with
		// "A1" under financiamento 4.
		Criterion rubricaDuplicada = Restrictions.and(financiamentoIgual, codigoOuNomeValidoIgual);

		criteria.add(rubricaDuplicada);
	}

}
