/*
 * Supplies the Criteria rules for Leito searches: partial matching on code and name for lists, and
 * the exact code for the duplicate check. Both apply the base class's DATA_EXCLUSAO_NULA
 * restriction.
 */
package br.gov.drarirel.tup.leito.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.leito.modelo.FiltroLeito;
import br.gov.drarirel.tup.leito.modelo.Leito;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * DAO do bean Leito.
 */
public class LeitoDaoHibernate extends AbstractDAOCriteriaTUP<Leito, Integer> {

	public LeitoDaoHibernate(Map<String, String> dependencies) {
		super(dependencies);
	}
	
	@Override
	protected void fillCriteriaFilter(Criteria criteria, 
			Filter<? extends Leito> filtro) {
		FiltroLeito filtroLeito = (FiltroLeito)filtro;
		// The code is matched case-sensitively in LIKE.END mode, while the name below is matched
		// case-insensitively in START_END mode.
		likeIfNotNull(criteria, "codigo", filtroLeito.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtroLeito.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		criteria.add(DATA_EXCLUSAO_NULA);
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Leito entity) {
		// Unlike the list filter, the uniqueness check uses exact, case-sensitive equality on the
		// code.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
		criteria.add(DATA_EXCLUSAO_NULA);
	}

}
