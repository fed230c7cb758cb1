/*
 * Supplies the Hibernate Criteria rules for JustificativaCns records: list filtering by code and
 * name, the duplicate check by code, and setting the code on insert. Both search paths keep only
 * rows whose DT_VIGENCIA_TERMINO is null, so records with an end date are hidden from lists and
 * ignored when checking duplicates.
 */
package br.gov.drarirel.tup.justificativacns.dal.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.justificativacns.modelo.FiltroJustificativaCns;
import br.gov.drarirel.tup.justificativacns.modelo.JustificativaCns;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * DAO do bean JustificativaCns.
 */
public class JustificativaCnsDaoHibernate extends
		AbstractDAOCriteriaTUP<JustificativaCns, Integer> {

	public JustificativaCnsDaoHibernate(Map<String, String> dependencies) {
		super(dependencies);
	}

	@Override
	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends JustificativaCns> filtro) {
		// The cast throws ClassCastException if any other Filter type is passed in.
		FiltroJustificativaCns filtroJustificativaCns = (FiltroJustificativaCns) filtro;
		equalsIfNotNull(criteria, "codigo", filtroJustificativaCns.getCodigo());
		equalsIfNotNull(criteria, "nome", filtroJustificativaCns.getNome());
		// Hibernate replaces {alias} with the SQL alias of the root table, so this raw condition
		// tests the JustificativaCns row itself.
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
		addAscendantOrderBy(criteria, "codigo");
	}
	
	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, 
			JustificativaCns entity) {
		// The code match ignores case, so "ab" and "AB" count as the same open record.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
	}
	
	@Override
	public Integer insert(JustificativaCns entity) throws DalException,
			ObjectExistsException {
		// Any code set by the caller is overwritten before the row is saved.
		entity.setCodigo(retornaProximoCodigoACadastrar());
		return super.insert(entity);
	}
}
