/*
 * Builds the Criteria queries for SubGrupo: a listing filtered by group, by code and name patterns
 * and by the group's code, sorted by group then code, and a duplicate check. Both add the
 * inherited DATA_EXCLUSAO_NULA criterion.
 */
package br.gov.drarirel.tup.estrutura.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.estrutura.modelo.FiltroSubGrupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class SubGrupoDaoHibernate extends AbstractDAOCriteriaTUP<SubGrupo, Integer> {

    private static final Order ORDER_GRUPO = Order.asc("grupo");

    private static final Order ORDER_CODIGO = Order.asc("codigo");

    public SubGrupoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    @Override
    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends SubGrupo> filtro) {
        FiltroSubGrupo filtroSubGrupo = (FiltroSubGrupo) filtro;

        equalsIfNotNull(criteria, "grupo", filtroSubGrupo.getGrupo());
        likeIfNotNull(criteria, "codigo", filtroSubGrupo.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "nome", filtroSubGrupo.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

        String codigoGrupo = filtroSubGrupo.getCodigoGrupo();
        // The join to the group is made only when a group code is given; an empty string is
        // treated like null.
        if (codigoGrupo != null && codigoGrupo.length() > 0) {
            criteria.createAlias("grupo", "grp");
            // The group code is compared exactly, unlike the subgroup code, which goes through the
            // LIKE helper.
            criteria.add(Restrictions.eq("grp.codigo", codigoGrupo));
        }

        criteria.add(DATA_EXCLUSAO_NULA);

        criteria.addOrder(ORDER_GRUPO);
        criteria.addOrder(ORDER_CODIGO);
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, SubGrupo entity) {
        Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
        Criterion grupoIgual = Restrictions.eq("grupo", entity.getGrupo());
        Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());

        // A subgroup code may repeat across groups, but a name matches a subgroup in any group.
        // For example, code "02" in a different group is not a duplicate unless its name is also
        // taken.
        Criterion codigoEgrupoIgual = Restrictions.and(codigoIgual, grupoIgual);

        /** Se o código e o grupo forem iguais, ou se o nome for igual, vai encontrar... */
        Criterion subgrupoDublicado = Restrictions.or(codigoEgrupoIgual, nomeIgual);

        criteria.add(subgrupoDublicado);
        criteria.add(DATA_EXCLUSAO_NULA);
    }
}
