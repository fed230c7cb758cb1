/*
 * DAO for CID complements that adds no criteria of its own.
 */
package br.gov.drarirel.tup.cid.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cid.modelo.CidComplemento;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;

public class CidComplementoDaoHibernate extends AbstractDAOCriteriaTUP<CidComplemento, Integer> {

    private static final Order ORDER = Order.asc("codigoCid");

    public CidComplementoDaoHibernate(final Map<String, String> params) {
        super(params);
    }

    /**
     * Adds no restrictions or ordering, so the filter given has no effect at this level.
     */
    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends CidComplemento> filtro) {
    }

}
