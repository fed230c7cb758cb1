/*
 * Builds Criteria for CategoriaCbo queries through AbstractDAOCriteriaTUP. The list filter keeps
 * only records without an exclusion date. Unless the filter asks for non-associable ones, it also
 * keeps only records flagged associavelAProcedimento. The uniqueness hook instead matches codigo
 * among records that do have an exclusion date. Sorting by codigo lives in orderByFilter, apart
 * from the restrictions.
 */
package br.gov.drarirel.tup.cbo.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCategoriaCbo;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CategoriaCboDaoHibernate extends AbstractDAOCriteriaTUP<CategoriaCbo, String> {

    private static final Order ORDER = Order.asc("codigo");

    public CategoriaCboDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends CategoriaCbo> filtro) {
        FiltroCategoriaCbo filtroCategoriaCbo = (FiltroCategoriaCbo) filtro;
        // The flag is false by default on the filter, so a fresh FiltroCategoriaCbo returns only
        // associable categories.
        if (!filtroCategoriaCbo.isIncluirNaoAssociaveis()) {
            criteria.add(Restrictions.eq("associavelAProcedimento", true));
        }
        criteria.add(Restrictions.isNull("dataExclusao"));
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, CategoriaCbo categoriaCbo) {
        criteria.add(Restrictions.eq("codigo", categoriaCbo.getCodigo()));
        criteria.add(Restrictions.isNotNull("dataExclusao"));
    }

    public void orderByFilter(Criteria criteria, Filter<? extends CategoriaCbo> filtro) {
        criteria.addOrder(ORDER);
    }
}
