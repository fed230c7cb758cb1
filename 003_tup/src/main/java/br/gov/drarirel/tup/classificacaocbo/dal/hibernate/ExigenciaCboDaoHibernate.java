/*
 * Builds the Hibernate Criteria used to search ExigenciaCbo records. The base DAO passes a
 * FiltroExigenciaCbo to fillCriteriaFilter, and each non-null field of that filter adds one
 * restriction. orderByFilter then sorts by classification before the base ordering. The grouping
 * test is a correlated EXISTS subquery on the same entity, so a requirement matches when any of
 * its metaCbos has the grouping's id.
 */
package br.gov.drarirel.tup.classificacaocbo.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.modelo.ExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroExigenciaCbo;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

public class ExigenciaCboDaoHibernate extends
		AbstractDAOCriteriaTUP<ExigenciaCbo, Integer> {

	public ExigenciaCboDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends ExigenciaCbo> f) {
		// Any other Filter subtype makes this cast throw ClassCastException.
		FiltroExigenciaCbo filtro = (FiltroExigenciaCbo) f;		
		equalsIfNotNull(criteria, "classificacao", filtro.getServicoClassificacao());
		
		Competencia competencia = filtro.getCompetencia();
		
		// With no competencia the validity period is not restricted, so requirements of every
		// period match, including revoked ones.
		if(competencia!=null){
			criteria.add(RestricoesCompetencia.vigenciaContemCompetencia(competencia));	
			
		}
		
		
		
		AgrupamentoDeCbos agrupamento = filtro.getAgrupamentoDeCbos();
		if(agrupamento != null){
			// The outer criteria's alias lets the subquery refer back to the row under test
			// through mainAlias + ".id".
			String mainAlias = criteria.getAlias();
			String aliasExigencia = "exigenciaRelacionamento";
			
			// Subconsulta: exigencias que contem o agrupamento informado
			DetachedCriteria criteriaRestricoesAgrupamento = DetachedCriteria.forClass(ExigenciaCbo.class, aliasExigencia);			
			criteriaRestricoesAgrupamento.add(Restrictions.eqProperty("exigenciaRelacionamento.id", mainAlias+".id"));
			
			String alias = "metaCbos_aux";
			criteriaRestricoesAgrupamento.createAlias("metaCbos", alias);
			criteriaRestricoesAgrupamento.add(Restrictions.eq(alias+".id", agrupamento.getId()));
			// Only existence matters, so the subquery selects just the distinct ids of the
			// matching rows.
			criteriaRestricoesAgrupamento.setProjection(Projections.distinct(Projections.id()));
			
			Criterion criterion = Subqueries.exists(criteriaRestricoesAgrupamento);
			criteria.add(criterion);
		}
	}
	
	@Override
	public void orderByFilter(Criteria criteria, Filter<? extends ExigenciaCbo> filtro){
		// Classification is the primary sort key; any orders the base class adds come after it.
		criteria.addOrder(Order.asc("classificacao"));
		super.orderByFilter(criteria, filtro);
	}

	@Override
	protected boolean temDuplicata(ExigenciaCbo entity) {
		// Returns false for every entity, so duplicate detection never flags an ExigenciaCbo.
		return false;
	}

}
