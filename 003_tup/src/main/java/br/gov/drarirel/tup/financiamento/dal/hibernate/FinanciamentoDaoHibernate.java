/*
 * Builds the Hibernate criteria for Financiamento lookups: a filtered search and a search for
 * records that clash with a given one. Both methods are hooks that the parent class calls with a
 * Criteria it owns. They only add restrictions and ordering to it. Every query they shape also
 * carries the inherited DATA_EXCLUSAO_NULA restriction.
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
import org.hibernate.criterion.Restrictions;

public class FinanciamentoDaoHibernate extends AbstractDAOCriteriaTUP<Financiamento, Integer> {

	public FinanciamentoDaoHibernate(Map<String, String> params) {

		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Financiamento> filtro) {

		// Precondition: the filter must be a FiltroFinanciamento, or the cast throws
		// ClassCastException.
		FiltroFinanciamento filtroFinanciamento = (FiltroFinanciamento) filtro;
		// Each call adds its own criterion, and Criteria joins them with AND. nome uses
		// INSENSITIVE with START_END, while codigo uses SENSITIVE with END.
		likeIfNotNull(criteria, "nome", filtroFinanciamento.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE,
				AbstractDaoCriteria.LIKE.START_END);
		likeIfNotNull(criteria, "codigo", filtroFinanciamento.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE,
				AbstractDaoCriteria.LIKE.END);
				
		criteria.add(DATA_EXCLUSAO_NULA);
		
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Financiamento entity) {

		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());
		// A record counts as a clash if either field matches. For example, a new codigo "10" with
		// nome "X" collides with an existing codigo "10" named "Y".
		Criterion financiamentoDuplicado = Restrictions.or(codigoIgual, nomeIgual);

		criteria.add(financiamentoDuplicado);
		// Added as a separate criterion, so DATA_EXCLUSAO_NULA applies to both branches of the OR.
		criteria.add(DATA_EXCLUSAO_NULA);
	}

}
