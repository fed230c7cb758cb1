/*
 * Criteria filler for CID chapters. It optionally matches the name exactly, always excludes rows
 * with an exclusion date, and sorts by ascending code.
 */
package br.gov.drarirel.tup.cid.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.cid.modelo.CapituloCid;
import br.gov.drarirel.tup.cid.modelo.FiltroCapituloCid;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CapituloCidDaoHibernate extends AbstractDAOCriteriaTUP<CapituloCid, String> {

    /**
     * Static and shared by every query this DAO builds.
     */
    private static final Order ORDER = Order.asc("codigo");
    private static final Criterion DATA_EXCLUSAO_NULA = Restrictions.isNull("dataExclusao");

    public CapituloCidDaoHibernate(final Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends CapituloCid> filtro) {
        FiltroCapituloCid filtroCapituloCID = (FiltroCapituloCid) filtro;
        equalsIfNotNull(criteria, "nome", filtroCapituloCID.getNome());
        
        // Rows with a dataExclusao are treated as deleted and never returned.
        criteria.add(DATA_EXCLUSAO_NULA);
        criteria.addOrder(ORDER);
    }

    /**
     * Any stored CapituloCid with the same code, deleted ones included: the code is the table's key.
     */
    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, CapituloCid entity) {
        criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
    }

}
