/*
 * Builds Hibernate criteria for RacaCor rows: a search by codigo and nome, and a uniqueness check
 * by codigo. Both are limited to rows whose DT_VIGENCIA_TERMINO is null. The base DAO calls these
 * hooks to fill each Criteria before running it.
 */
package br.gov.drarirel.tup.racacor.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.racacor.modelo.FiltroRacaCor;
import br.gov.drarirel.tup.racacor.modelo.RacaCor;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class RacaCorDaoHibernate extends AbstractDAOCriteriaTUP<RacaCor, Integer> {

	public RacaCorDaoHibernate(Map<String, String> params) {
		super(params);
	}

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends RacaCor> filtro) {
		// Any other Filter type passed in fails here with ClassCastException.
		FiltroRacaCor filtroRacaCor = (FiltroRacaCor) filtro;

		equalsIfNotNull(criteria, "codigo", filtroRacaCor.getCodigo());
		equalsIfNotNull(criteria, "nome", filtroRacaCor.getNome());

		// Hibernate replaces {alias} with the root table alias, so only records without an end
		// date match.
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
		
		super.addAscendantOrderBy(criteria, "codigo");
	}

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, RacaCor entity) {
        // Codes that differ only in letter case count as duplicates.
        criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());

        criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
    }

}
