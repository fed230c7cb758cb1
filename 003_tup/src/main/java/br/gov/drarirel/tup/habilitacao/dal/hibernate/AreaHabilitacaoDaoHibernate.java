/*
 * Builds Hibernate Criteria for AreaHabilitacao through two hooks of the AbstractDAOCriteriaTUP
 * base. fillCriteriaFilter turns a FiltroAreaHabilitacao into restrictions and code ordering for
 * listings, and fillCriteriaFilterUnique narrows to a record by exact code.
 */
package br.gov.drarirel.tup.habilitacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.habilitacao.modelo.AreaHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroAreaHabilitacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class AreaHabilitacaoDaoHibernate extends AbstractDAOCriteriaTUP<AreaHabilitacao, Integer> {
	
	public AreaHabilitacaoDaoHibernate(final Map<String, String> queries) {
		super(queries);
	}
	
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends AreaHabilitacao> filtro) {
		// The cast throws ClassCastException if any other Filter subtype is passed in.
		FiltroAreaHabilitacao filtroAreaHabilitacao = (FiltroAreaHabilitacao) filtro;
		
		// Both code and name use case-sensitive matching with the END mode of the inherited
		// likeIfNotNull helper.
		likeIfNotNull(criteria, "codigo",  filtroAreaHabilitacao.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		
		likeIfNotNull(criteria, "nome",  filtroAreaHabilitacao.getNome(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		
		criteria.add(AbstractDAOCriteriaTUP.DATA_EXCLUSAO_NULA);
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, AreaHabilitacao entity) {
		// Matches on exact code only and adds no ordering; it applies the same DATA_EXCLUSAO_NULA
		// restriction as the listing.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
		criteria.add(AbstractDAOCriteriaTUP.DATA_EXCLUSAO_NULA);
	}

}
