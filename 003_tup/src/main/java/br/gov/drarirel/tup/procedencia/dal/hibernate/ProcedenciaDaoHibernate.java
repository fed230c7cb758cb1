/*
 * Builds the Procedencia listing and uniqueness criteria for the inherited DAO. Results are
 * limited to rows whose DT_VIGENCIA_TERMINO is null and are ordered by codigo.
 */
package br.gov.drarirel.tup.procedencia.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.procedencia.modelo.FiltroProcedencia;
import br.gov.drarirel.tup.procedencia.modelo.Procedencia;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ProcedenciaDaoHibernate extends AbstractDAOCriteriaTUP<Procedencia, Integer> {

	public ProcedenciaDaoHibernate(final Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(final Criteria criteria, final Filter<? extends Procedencia> filtro) {
		final FiltroProcedencia filtroProcedencia = (FiltroProcedencia) filtro;
		// Unlike the Municipio and Pais DAOs, codigo and nome go through equalsIfNotNull rather
		// than equalsIfNotBlank.
		equalsIfNotNull(criteria, "codigo", filtroProcedencia.getCodigo());
		equalsIfNotNull(criteria, "nome", filtroProcedencia.getNome());
		// Applied whatever the filter holds, so records with an end date never appear in listings.
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
		addAscendantOrderBy(criteria, "codigo");
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Procedencia entity) {
		// Case-insensitive code match among open rows, the same rule the Municipio and Pais DAOs
		// use.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
	}
}
