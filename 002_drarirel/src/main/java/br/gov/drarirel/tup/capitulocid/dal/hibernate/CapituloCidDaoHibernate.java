/*
 * Supplies the Hibernate Criteria restrictions used to query CapituloCid records, keyed by String,
 * on top of AbstractDaoCriteria. The filter hook narrows by name, leaves out rows that have an
 * exclusion date, and sorts by codigo.
 */
package br.gov.drarirel.tup.capitulocid.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.capitulocid.modelo.CapituloCid;
import br.gov.drarirel.tup.capitulocid.modelo.FiltroCapituloCid;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CapituloCidDaoHibernate extends
        AbstractDaoCriteria<CapituloCid, String> {

	/**
	 * Shared ascending order on codigo, added to each filtered query.
	 */
	private static final Order ORDER = Order.asc("codigo");

	public CapituloCidDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends CapituloCid> filtro) {
		FiltroCapituloCid filtroCapituloCID = (FiltroCapituloCid) filtro;
		equalsIfNotNull(criteria, "nome", filtroCapituloCID.getNome());
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);

	}
}
