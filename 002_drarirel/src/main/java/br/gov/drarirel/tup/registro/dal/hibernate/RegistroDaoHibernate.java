/*
 * Builds the Hibernate criteria the inherited DAO base uses for Registro: a filtered listing, and
 * a lookup of rows sharing an entity's codigo. Both paths add a dataExclusao-is-null restriction,
 * so logically excluded rows never appear in listings or count as clashes.
 */
package br.gov.drarirel.tup.registro.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RegistroDaoHibernate extends
		AbstractDAOCriteriaTUP<Registro, Integer> {

	/**
	 * Shared immutable ascending order on codigo, so listing results come sorted by code.
	 */
	private static final Order ORDER = Order.asc("codigo");

	public RegistroDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends Registro> filtro) {
		// The cast assumes callers pass a FiltroRegistro; any other Filter type throws
		// ClassCastException.
		FiltroRegistro filtroRegistro = (FiltroRegistro) filtro;

		likeIfNotNull(criteria, "nome", filtroRegistro.getNome(),
				AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		likeIfNotNull(criteria, "codigo", filtroRegistro.getCodigo(),
				AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		inIfNotNull(criteria, "id", filtroRegistro
				.getIds());
		inIfNotNull(criteria, "codigo", filtroRegistro.getCodigos());

		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Registro entity) {
		// A clash is judged by codigo alone among non-excluded rows.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
		criteria.add(Restrictions.isNull("dataExclusao"));
	}

}
