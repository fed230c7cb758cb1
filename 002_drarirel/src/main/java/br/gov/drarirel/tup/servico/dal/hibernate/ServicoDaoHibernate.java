/*
 * Builds Hibernate criteria for Servico: a listing filtered by optional codigo and nome and sorted
 * by codigo, and a match on an entity's exact codigo. Both add a dataExclusao-is-null restriction,
 * so excluded rows are left out.
 */
package br.gov.drarirel.tup.servico.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.servico.modelo.FiltroServico;
import br.gov.drarirel.tup.servico.modelo.Servico;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ServicoDaoHibernate extends AbstractDAOCriteriaTUP<Servico, Integer> {

	private static final Order ORDER = Order.asc("codigo");

	public ServicoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Servico> filtro) {
		// Assumes a FiltroServico; any other Filter subtype fails the cast with
		// ClassCastException.
		FiltroServico filtroServico = (FiltroServico) filtro;

		// Codigo uses the case-sensitive END mode, nome the case-insensitive START_END mode.
		likeIfNotNull(criteria, "codigo", filtroServico.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtroServico.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Servico entity) {
		// Only codigo decides a clash; nome is ignored.
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		criteria.add(codigoIgual);
		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
