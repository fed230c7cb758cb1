/*
 * Criteria DAO for TipoDocumento, built like the origin DAO. Listing applies a case-insensitive
 * partial name match when the filter has one, adds the inherited DATA_EXCLUSAO_NULA criterion and
 * sorts by name ascending. The duplicate check finds rows with the same name under the same
 * criterion, for use by the inherited base class.
 */
package br.gov.drarirel.tup.documentopublicacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroTipoDocumento;
import br.gov.drarirel.tup.documentopublicacao.modelo.TipoDocumento;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class TipoDocumentoDaoHibernate extends AbstractDAOCriteriaTUP<TipoDocumento, Integer> {
    /**
     * Static and shared by every listing query built here.
     */
    private static final Order ORDER_NOME_ASC = Order.asc("nome");

    public TipoDocumentoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends TipoDocumento> filtro) {
        FiltroTipoDocumento filtroTipoDocumento = (FiltroTipoDocumento) filtro;
        
        // LIKE.START_END asks the inherited helper to match the text anywhere in nome, ignoring
        // case.
        likeIfNotNull(criteria, "nome", filtroTipoDocumento.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
        
        criteria.add(DATA_EXCLUSAO_NULA);
        criteria.addOrder(ORDER_NOME_ASC);
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, TipoDocumento entity) {
        // Exact name equality, so another type with the same nome makes this entity a duplicate.
        Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());
        
        criteria.add(nomeIgual);
        criteria.add(DATA_EXCLUSAO_NULA);
    }
}
