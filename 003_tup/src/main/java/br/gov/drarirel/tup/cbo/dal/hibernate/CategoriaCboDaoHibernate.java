/*
 * Builds Hibernate Criteria queries for CategoriaCbo records keyed by a String code. Listings go
 * through fillCriteriaFilter, which always adds the inherited DATA_EXCLUSAO_NULA criterion. Unless
 * the filter asks to include them, it also limits results to categories that can be associated
 * with procedures. orderByFilter then sorts by the inherited ORDEM_CODIDO_ASC order, whatever the
 * filter holds.
 */
package br.gov.drarirel.tup.cbo.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCategoriaCbo;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class CategoriaCboDaoHibernate extends AbstractDAOCriteriaTUP<CategoriaCbo, String> {

	
	public CategoriaCboDaoHibernate(Map<String, String> params) {
		super(params);
	}
			
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends CategoriaCbo> filtro) {		
		FiltroCategoriaCbo filtroCategoriaCbo = (FiltroCategoriaCbo) filtro;
					
		// When the flag is false, only rows with associavelAProcedimento true come back; when it
		// is true, this condition is dropped.
		if (!filtroCategoriaCbo.isIncluirNaoAssociaveis()) {
			criteria.add(Restrictions.eq("associavelAProcedimento", true));
		}
		criteria.add(DATA_EXCLUSAO_NULA);
	}
	
	@Override
	protected void fillCriteriaFilterUnique(
			Criteria criteria, CategoriaCbo categoriaCbo) {
		// Exact, case-sensitive match on codigo, revoked rows included: the code is the table's key.
		criteria.add(Restrictions.eq("codigo", categoriaCbo.getCodigo()));
	}
	
	@Override
	public void orderByFilter(Criteria criteria,
			Filter<? extends CategoriaCbo> filtro) {		
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

}
