/*
 * Builds Criteria restrictions for CategoriaCid queries: equality on the owning chapter and on
 * codigo through equalsIfNotNull, exclusion of rows whose dataExclusao is set, and ascending
 * codigo order.
 */
package br.gov.drarirel.tup.categoriacid.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.categoriacid.modelo.CategoriaCid;
import br.gov.drarirel.tup.categoriacid.modelo.FiltroCategoriaCid;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CategoriaCidDaoHibernate extends
        AbstractDaoCriteria<CategoriaCid, String> {

	private static final Order ORDER = Order.asc("codigo");

	public CategoriaCidDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends CategoriaCid> filtro) {
		FiltroCategoriaCid filtroCategoriaCid = (FiltroCategoriaCid) filtro;
		// The chapter is passed as a whole CapituloCid object and matched against the capituloCid
		// association property, not against a chapter code string.
		equalsIfNotNull(criteria, "capituloCid",
				filtroCategoriaCid.getCapituloCid());
		equalsIfNotNull(criteria, "codigo", filtroCategoriaCid.getCodigo());
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}
}
