/*
 * Builds the Hibernate Criteria queries for Encaminhamento records: a filtered listing and a
 * uniqueness lookup, both plugged into the inherited criteria DAO. Both queries keep only rows
 * whose DT_VIGENCIA_TERMINO column is null, written as raw SQL rather than through a mapped
 * property.
 */
package br.gov.drarirel.tup.encaminhamento.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.encaminhamento.modelo.Encaminhamento;
import br.gov.drarirel.tup.encaminhamento.modelo.FiltroEncaminhamento;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class EncaminhamentoDaoHibernate extends AbstractDAOCriteriaTUP<Encaminhamento, Integer> {
	
	public EncaminhamentoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Encaminhamento> filtro) {
		FiltroEncaminhamento filtroEncaminhamento = (FiltroEncaminhamento) filtro;

		equalsIfNotNull(criteria, "codigo", filtroEncaminhamento.getCodigo());
		equalsIfNotNull(criteria, "nome", filtroEncaminhamento.getNome());
		
		// Hibernate replaces {alias} with the root table alias, so this raw column test applies to
		// the Encaminhamento table itself.
		criteria.add(Restrictions.sqlRestriction(
				"({alias}.DT_VIGENCIA_TERMINO is null)"));
		
		addAscendantOrderBy(criteria, "codigo");
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Encaminhamento entity) {
		// Codes that differ only in case count as the same record.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction(
						"({alias}.DT_VIGENCIA_TERMINO is null)"));
	}

}
