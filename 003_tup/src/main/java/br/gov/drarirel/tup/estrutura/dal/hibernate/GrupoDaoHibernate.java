/*
 * Builds the Criteria queries for Grupo: a listing filtered by code and name patterns and sorted
 * by the inherited ORDEM_CODIDO_ASC, and a duplicate check. Both add the inherited
 * DATA_EXCLUSAO_NULA criterion.
 */
package br.gov.drarirel.tup.estrutura.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.estrutura.modelo.FiltroGrupo;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class GrupoDaoHibernate extends AbstractDAOCriteriaTUP<Grupo, Integer> {

    public GrupoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    @Override
    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Grupo> filtro) {
        FiltroGrupo filtroGrupo = (FiltroGrupo) filtro;

        // The code is matched case-sensitively and the name case-insensitively, each with its own
        // inherited LIKE mode.
        likeIfNotNull(criteria, "codigo", filtroGrupo.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "nome", filtroGrupo.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

        criteria.add(DATA_EXCLUSAO_NULA);

        criteria.addOrder(ORDEM_CODIDO_ASC);
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, Grupo entity) {
        // A group counts as a duplicate when it shares either its code or its name, so an existing
        // code "01" is found even when the name is new.
        Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
        Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());

        /** Se o código ou o nome for igual, vai encontrar... */
        Criterion grupoDuplicado = Restrictions.or(codigoIgual, nomeIgual);
        criteria.add(grupoDuplicado);
        criteria.add(DATA_EXCLUSAO_NULA);
    }
}
