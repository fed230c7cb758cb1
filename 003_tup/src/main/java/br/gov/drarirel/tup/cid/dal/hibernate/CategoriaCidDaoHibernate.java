/*
 * Criteria filler for CID categories. It optionally matches the parent chapter and the exact code,
 * hides rows that have an exclusion date, and sorts by ascending code.
 */
package br.gov.drarirel.tup.cid.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.cid.modelo.CategoriaCid;
import br.gov.drarirel.tup.cid.modelo.FiltroCategoriaCid;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CategoriaCidDaoHibernate extends AbstractDAOCriteriaTUP<CategoriaCid, String> {

    private static final Order ORDER = Order.asc("codigo");
    private static final Criterion DATA_EXCLUSAO_NULA = Restrictions.isNull("dataExclusao");

    public CategoriaCidDaoHibernate(final Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends CategoriaCid> filtro) {
        FiltroCategoriaCid filtroCategoriaCid = (FiltroCategoriaCid) filtro;
        // Compares against the chapter entity itself rather than one of its fields.
        equalsIfNotNull(criteria, "capituloCid", filtroCategoriaCid.getCapituloCid());
        equalsIfNotNull(criteria, "codigo", filtroCategoriaCid.getCodigo());
        // Added after the optional equals so that deleted categories stay hidden whatever the
        // filter holds.
        criteria.add(DATA_EXCLUSAO_NULA);
        criteria.addOrder(ORDER);
    }

    /**
     * Any stored CategoriaCid with the same code, deleted ones included: the code is the table's key.
     */
    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, CategoriaCid entity) {
        criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
    }

}
