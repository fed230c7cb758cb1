/*
 * Builds the Hibernate criteria used to search Municipio records and to check them for uniqueness.
 * Both paths match only rows whose DT_VIGENCIA_TERMINO column is null. The inherited base class
 * calls these hooks and runs the resulting query.
 */
package br.gov.drarirel.tup.municipio.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.municipio.modelo.FiltroMunicipio;
import br.gov.drarirel.tup.municipio.modelo.Municipio;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class MunicipioDaoHibernate extends AbstractDAOCriteriaTUP<Municipio, Integer> {

	public MunicipioDaoHibernate(Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(final Criteria criteria, final Filter<? extends Municipio> filtro) {
		// The cast assumes the caller passes a FiltroMunicipio; any other Filter type throws
		// ClassCastException.
		final FiltroMunicipio filtroMunicipio = (FiltroMunicipio) filtro;
		equalsIfNotBlank(criteria, "codigo", filtroMunicipio.getCodigo());
		equalsIfNotBlank(criteria, "nome", filtroMunicipio.getNome());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
		addAscendantOrderBy(criteria, "codigo");
	}

	@Override
	protected void fillCriteriaFilterUnique(final Criteria criteria, final Municipio entity) {
		// Matches codigo ignoring case among open rows, so "ab" finds a stored "AB" as long as
		// that row's DT_VIGENCIA_TERMINO is null.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
	}

}
