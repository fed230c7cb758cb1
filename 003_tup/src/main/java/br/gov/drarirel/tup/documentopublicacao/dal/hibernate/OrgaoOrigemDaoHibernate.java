/*
 * Criteria DAO for OrgaoOrigem. Listing filters by a case-insensitive partial name when the filter
 * has one, and the duplicate check looks for rows with exactly the same name. Both add the
 * inherited DATA_EXCLUSAO_NULA criterion. No order is added to the listing, so row order is left
 * to the database.
 */
package br.gov.drarirel.tup.documentopublicacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroOrgaoOrigem;
import br.gov.drarirel.tup.documentopublicacao.modelo.OrgaoOrigem;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class OrgaoOrigemDaoHibernate extends AbstractDAOCriteriaTUP<OrgaoOrigem, Integer> {

    public OrgaoOrigemDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends OrgaoOrigem> filtro) {
        FiltroOrgaoOrigem filtroOrgaoOrigem = (FiltroOrgaoOrigem) filtro;
        
        likeIfNotNull(criteria, "nome", filtroOrgaoOrigem.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
        
        criteria.add(DATA_EXCLUSAO_NULA);
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, OrgaoOrigem entity) {
        // Exact equality on nome, unlike the partial match used for listing, so an entity counts
        // as a duplicate only when another row has the same name.
        Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());
        
        criteria.add(nomeIgual);
        criteria.add(DATA_EXCLUSAO_NULA);
    }
}
