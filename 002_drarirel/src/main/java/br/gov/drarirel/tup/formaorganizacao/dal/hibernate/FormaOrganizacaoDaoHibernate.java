/*
 * Builds Hibernate Criteria queries for FormaOrganizacao, which hangs off a subGrupo that in turn
 * has a grupo. Searches filter by codigo, nome, subGrupo and grupo, and sort by grupo, then
 * subGrupo, then codigo. The uniqueness query looks for a row with no dataExclusao that has the
 * same codigo under the same subGrupo and grupo.
 */
package br.gov.drarirel.tup.formaorganizacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.formaorganizacao.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FormaOrganizacaoDaoHibernate extends AbstractDAOCriteriaTUP<FormaOrganizacao, Integer> {

    private static final Order ORDER_CODIGO = Order.asc("codigo");
    private static final Order ORDER_SUBGRUPO = Order.asc("subGrupo");
    /**
     * Refers to the alias "s" created in fillCriteriaFilter, so it only works on a criteria where
     * that alias exists.
     */
    private static final Order ORDER_GRUPO = Order.asc("s.grupo");

    public FormaOrganizacaoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends FormaOrganizacao> filter) {

        FiltroFormaOrganizacao filtro = (FiltroFormaOrganizacao) filter;

        likeIfNotNull(criteria, "codigo", filtro.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "nome", filtro.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
        equalsIfNotNull(criteria, "subGrupo", filtro.getSubGrupo());

        // The alias has to exist before the "s.grupo" restriction and order can use it. As an
        // inner join by default, it also drops rows with no subGrupo, even when no grupo filter is
        // given.
        criteria.createAlias("subGrupo", "s");
        equalsIfNotNull(criteria, "s.grupo", filtro.getGrupo());

        // Added in this order, results sort by grupo first, then subGrupo, then codigo.
        criteria.addOrder(ORDER_GRUPO);
        criteria.addOrder(ORDER_SUBGRUPO);
        criteria.addOrder(ORDER_CODIGO);

        criteria.add(Restrictions.isNull("dataExclusao"));
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, FormaOrganizacao entity) {

        // The entity must have a subGrupo with a grupo, or the getters below throw
        // NullPointerException.
        criteria.createAlias("subGrupo", "sgrp");
        criteria.createAlias("sgrp.grupo", "grp");

        criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
        criteria.add(Restrictions.eq("subGrupo.id", entity.getSubGrupo().getId()));
        criteria.add(Restrictions.eq("grp.id", entity.getSubGrupo().getGrupo().getId()));

        criteria.add(Restrictions.isNull("dataExclusao"));
    }
}
