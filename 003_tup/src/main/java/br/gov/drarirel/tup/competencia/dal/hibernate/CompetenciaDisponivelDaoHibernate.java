/*
 * Hibernate Criteria DAO for CompetenciaDisponivel. It turns a FiltroCompetenciaDisponivel into
 * equality restrictions plus ordering on the competencia property, and it judges uniqueness by
 * competencia alone.
 */
package br.gov.drarirel.tup.competencia.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.modelo.Ordenacao;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.FiltroCompetenciaDisponivel;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CompetenciaDisponivelDaoHibernate extends AbstractDAOCriteriaTUP<CompetenciaDisponivel, Integer> {

	private static final Order ORDER_DESC = Order.desc("competencia");
	private static final Order ORDER_ASC = Order.asc("competencia");
	
	public CompetenciaDisponivelDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends CompetenciaDisponivel> filtro) {
		// Any other Filter type fails here with a ClassCastException.
		FiltroCompetenciaDisponivel f = (FiltroCompetenciaDisponivel) filtro;
		
		equalsIfNotNull(criteria, "situacao", f.getTipo());
		equalsIfNotNull(criteria, "competencia", f.getCompetencia());
		
		// The oldest flag is checked first. Each flag sorts and then limits the result to one row,
		// so the query yields only the earliest or latest matching competencia.
		if (f.isApenasAMaisAntiga()){
			criteria.addOrder(ORDER_ASC);
			criteria.setMaxResults(1);
		}else if (f.isApenasAMaisRecente()){
			criteria.addOrder(ORDER_DESC);
			criteria.setMaxResults(1);
		}else{
			// Sorts ascending only when tipoOrdenacao is ASCEDENTE. Any other value, including
			// null, sorts descending.
			criteria.addOrder(f.getTipoOrdenacao() == Ordenacao.ASCEDENTE? ORDER_ASC : ORDER_DESC );
		}
		
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, CompetenciaDisponivel entity) {
		criteria.add(Restrictions.eq("competencia", entity.getCompetencia()));
	}
}
