/*
 * Builds Hibernate Criteria queries for CaraterAtendimento records keyed by Integer, through the
 * base class hooks. fillCriteriaFilter narrows listings by the filter's codigo and nome, keeps
 * only rows whose DT_VIGENCIA_TERMINO column is null, and sorts by codigo.
 * fillCriteriaFilterUnique matches one codigo case-insensitively among those same rows. insert
 * assigns the next codigo before handing the entity to the base insert.
 */
package br.gov.drarirel.tup.carateratendimento.dal.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.carateratendimento.modelo.CaraterAtendimento;
import br.gov.drarirel.tup.carateratendimento.modelo.FiltroCaraterAtendimento;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class CaraterAtendimentoDaoHibernate extends AbstractDAOCriteriaTUP<CaraterAtendimento, Integer> {
	
	public CaraterAtendimentoDaoHibernate(Map<String, String> params) {
		super(params);
	}
	
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends CaraterAtendimento> filtro) {
		// The cast assumes callers pass a FiltroCaraterAtendimento; any other Filter subtype fails
		// with a ClassCastException.
		FiltroCaraterAtendimento filtroCaraterAtendimento = (FiltroCaraterAtendimento) filtro; 
		
		equalsIfNotNull(criteria, "codigo", filtroCaraterAtendimento.getCodigo());
		equalsIfNotNull(criteria, "nome", filtroCaraterAtendimento.getNome());
		// Written as raw SQL because the condition is on a table column; Hibernate replaces
		// {alias} with the root table's alias.
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
		
		addAscendantOrderBy(criteria, "codigo");
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, CaraterAtendimento entity) {
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
	}
	
	@Override
	public Integer insert(CaraterAtendimento entity) throws DalException, ObjectExistsException {
		// Any codigo the caller set is overwritten here, so the number always comes from
		// retornaProximoCodigoACadastrar.
		entity.setCodigo(retornaProximoCodigoACadastrar());
		return super.insert(entity);
	}
	
}
