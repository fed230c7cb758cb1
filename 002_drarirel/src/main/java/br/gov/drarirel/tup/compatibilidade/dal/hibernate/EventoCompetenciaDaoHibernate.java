/*
 * Supplies the Criteria hook for EventoCompetencia queries; it adds no restrictions and sorts
 * results by the data property in descending order.
 */
package br.gov.drarirel.tup.compatibilidade.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.competencia.modelo.EventoCompetencia;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;

public class EventoCompetenciaDaoHibernate extends AbstractDAOCriteriaTUP<EventoCompetencia, Integer>{
	
	/**
	 * A single Order instance is shared by every call, since it carries only the property name and
	 * the direction.
	 */
	private static final Order order = Order.desc("data");

	public EventoCompetenciaDaoHibernate(Map<String, String> params) { super(params); }

	@Override
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends EventoCompetencia> filtro) {
		criteria.addOrder(order);
	}
}
