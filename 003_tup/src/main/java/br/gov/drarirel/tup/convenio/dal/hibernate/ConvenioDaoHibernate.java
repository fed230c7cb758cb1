/*
 * Hibernate DAO for Convenio, built on AbstractDAOCriteriaTUP. It supplies the criteria for
 * filtered searches and for uniqueness checks, and both are limited to rows whose
 * DT_VIGENCIA_TERMINO is null. It also assigns codigo itself on insert.
 */
package br.gov.drarirel.tup.convenio.dal.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.convenio.modelo.Convenio;
import br.gov.drarirel.tup.convenio.modelo.FiltroConvenio;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ConvenioDaoHibernate extends AbstractDAOCriteriaTUP<Convenio, Integer>{

	public ConvenioDaoHibernate(Map<String, String> params) {
		super(params);
	}
	
	@Override
	protected void fillCriteriaFilter(Criteria criteria, Filter<?extends Convenio> filtro) {
		// The cast requires the filter to be a FiltroConvenio; any other Filter throws
		// ClassCastException.
		FiltroConvenio filtroConvenio = (FiltroConvenio) filtro;
		equalsIfNotNull(criteria, "codigo", filtroConvenio.getCodigo());
		equalsIfNotNull(criteria, "nome", filtroConvenio.getNome());
		
		// Raw SQL in which Hibernate replaces {alias} with the root table alias. It keeps only
		// convênios with no end date, and results are then sorted by codigo ascending.
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
		addAscendantOrderBy(criteria, "codigo");
	}
	
	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Convenio entity) {
		// Uniqueness is a case-insensitive codigo match among rows without an end date, so a row
		// with an end date never conflicts.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
	}
	
	@Override
	public Integer insert(Convenio conv) throws DalException, ObjectExistsException {
		// Any codigo the caller set is overwritten with retornaProximoCodigoACadastrar before the
		// base insert runs.
		conv.setCodigo(retornaProximoCodigoACadastrar());
		return super.insert(conv);
	}
}
