/*
 * Supplies the search and uniqueness restrictions for MetaCbo records to the base criteria DAO. A
 * filter can narrow results to grouping rows through a raw SQL test on the type column. Uniqueness
 * is judged by description, and only AgrupamentoDeCbos instances are checked for duplicates.
 */
package br.gov.drarirel.tup.classificacaocbo.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroMetaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.MetaCbo;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class MetaCboDaoHibernate extends AbstractDAOCriteriaTUP<MetaCbo, Integer> {

	/**
	 * This is raw SQL on the column name, so it does not go through mapped property names and
	 * depends on the queried table having TP_METACBO.
	 */
	private final Criterion TIPO_IGUAL_A_AGRUPAMENTO = Restrictions.sqlRestriction("TP_METACBO = 'G'");
	
	public MetaCboDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends MetaCbo> f) {
		FiltroMetaCbo filtro = (FiltroMetaCbo) f;
		
		if(filtro.isApenasAgrupamentos())
			criteria.add(TIPO_IGUAL_A_AGRUPAMENTO );
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, MetaCbo entity) {
		criteria.add(Restrictions.eq("descricao", entity.getDescricao()));
	}

	
	@Override
	protected boolean temDuplicata(MetaCbo metaCbo) {
		// CboSimples and any other MetaCbo subtype skip the check and always count as unique.
		if (metaCbo instanceof AgrupamentoDeCbos) {
			if (super.temDuplicata(metaCbo)) {
				return true;
			}
		}
		return false;
	}
}
