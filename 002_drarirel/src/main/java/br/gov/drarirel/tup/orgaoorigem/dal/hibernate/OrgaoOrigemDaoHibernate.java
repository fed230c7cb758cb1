/*
 * Hibernate DAO for OrgaoOrigem that supplies the filter hooks of AbstractDAOCriteriaTUP for name
 * searches and for uniqueness checks. Both hooks restrict results to rows whose dataExclusao is
 * null.
 */
package br.gov.drarirel.tup.orgaoorigem.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.orgaoorigem.modelo.FiltroOrgaoOrigem;
import br.gov.drarirel.tup.orgaoorigem.modelo.OrgaoOrigem;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class OrgaoOrigemDaoHibernate extends
		AbstractDAOCriteriaTUP<OrgaoOrigem, Integer> {

	public OrgaoOrigemDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(
			Criteria criteria, Filter<? extends OrgaoOrigem> filtro) {
    
		// The cast throws ClassCastException for any other Filter subtype, so callers must pass a
		// FiltroOrgaoOrigem.
		FiltroOrgaoOrigem filtroOrgaoOrigem = (FiltroOrgaoOrigem) filtro;
		
		likeIfNotNull(criteria, "nome", filtroOrgaoOrigem.getNome(), 
				AbstractDaoCriteria.CASE.INSENSITIVE, 
				AbstractDaoCriteria.LIKE.START_END);

		criteria.add(Restrictions.isNull("dataExclusao"));		
	}

	@Override
	protected void fillCriteriaFilterUnique(
			org.hibernate.Criteria criteria, OrgaoOrigem entity) {
		// Uniqueness uses exact equality on nome rather than the pattern match used for searches.
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());
		criteria.add(nomeIgual);
		criteria.add(Restrictions.isNull("dataExclusao"));		
	}		
}
