/*
 * Supplies the Pais filter and uniqueness criteria to the inherited DAO, following the Municipio
 * DAO. It adds optional codigo and nome equality, orders by ascending code and keeps only rows
 * whose DT_VIGENCIA_TERMINO is null.
 */
package br.gov.drarirel.tup.pais.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.pais.modelo.FiltroPais;
import br.gov.drarirel.tup.pais.modelo.Pais;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class PaisDaoHibernate extends AbstractDAOCriteriaTUP<Pais, Integer> {

	public PaisDaoHibernate(Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(final Criteria criteria, final Filter<? extends Pais> filtro) {
		final FiltroPais filtroPais = (FiltroPais) filtro;
		equalsIfNotBlank(criteria, "codigo", filtroPais.getCodigo());
		equalsIfNotBlank(criteria, "nome", filtroPais.getNome());
		// Hibernate replaces {alias} with the root table's alias, so the raw column name refers to
		// the Pais table in the generated SQL.
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
		addAscendantOrderBy(criteria, "codigo");
	}

	@Override
	protected void fillCriteriaFilterUnique(final Criteria criteria, final Pais entity) {
		// Uniqueness is checked only against open rows, with codigo matched case-insensitively.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
	}

}
