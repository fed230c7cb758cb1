/*
 * Hibernate criteria DAO for ModalidadeAssistencial covering the search filter, the duplicate
 * check and insertion. Searches and the uniqueness check both see only rows whose
 * DT_VIGENCIA_TERMINO is null. New records get their code from the base class rather than from the
 * caller.
 */
package br.gov.drarirel.tup.modalidadeassistencial.dal.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.modalidadeassistencial.modelo.FiltroModalidadeAssistencial;
import br.gov.drarirel.tup.modalidadeassistencial.modelo.ModalidadeAssistencial;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ModalidadeAssistencialDaoHibernate extends AbstractDAOCriteriaTUP<ModalidadeAssistencial, Integer> {

	public ModalidadeAssistencialDaoHibernate( Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends ModalidadeAssistencial> filtro) {

		FiltroModalidadeAssistencial filtroModalidadeAssistencial = (FiltroModalidadeAssistencial) filtro;

		// Unlike a like search, codigo and nome must match exactly, through the inherited
		// equalsIfNotNull helper.
		equalsIfNotNull(criteria, "codigo", filtroModalidadeAssistencial.getCodigo() );
		equalsIfNotNull(criteria, "nome", filtroModalidadeAssistencial.getNome() );
		
		// Hibernate replaces {alias} with the root table alias, so this raw SQL keeps only rows
		// with no end-of-validity date.
		criteria.add(Restrictions.sqlRestriction( "({alias}.DT_VIGENCIA_TERMINO is null)"));	

		addAscendantOrderBy(criteria, "codigo" );

	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, ModalidadeAssistencial entity) {
		// A duplicate is an open record whose codigo equals the new one ignoring case, e.g. "ab"
		// matches "AB"; nome is not checked.
		criteria.add(Restrictions.eq("codigo" , entity.getCodigo() ).ignoreCase() );
		criteria.add(Restrictions.sqlRestriction( "({alias}.DT_VIGENCIA_TERMINO is null)"));	
	}
	
	@Override
	public Integer insert (ModalidadeAssistencial entity) throws DalException, ObjectExistsException {
		// Overwrites any codigo the caller set with the next code from
		// retornaProximoCodigoACadastrar, before the inherited insert runs.
		entity.setCodigo( retornaProximoCodigoACadastrar() );
		return super.insert(entity);
	}
}
