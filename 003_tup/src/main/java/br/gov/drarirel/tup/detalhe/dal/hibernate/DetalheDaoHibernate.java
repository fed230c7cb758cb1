/*
 * Builds Hibernate Criteria for Detalhe rows. Searches match codigo by case-sensitive LIKE and
 * nome by case-insensitive LIKE. They can also keep only rows whose validity contains a given
 * Competencia, and they sort with ORDEM_CODIDO_ASC. The uniqueness check counts a row as a
 * duplicate when its codigo or its nome equals the entity's, combined with DATA_EXCLUSAO_NULA.
 */
package br.gov.drarirel.tup.detalhe.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.detalhe.modelo.FiltroDetalhe;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DetalheDaoHibernate extends AbstractDAOCriteriaTUP<Detalhe, Integer> {

    public DetalheDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Detalhe> filtro) {
        FiltroDetalhe filtroDetalhe = (FiltroDetalhe) filtro;

        // codigo keeps its case while nome ignores it, and the two use different LIKE modes.
        likeIfNotNull(criteria, "codigo", filtroDetalhe.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "nome", filtroDetalhe.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

        Competencia validoNaCompetencia = filtroDetalhe.getValidoNaCompetencia();
        // Without a Competencia, this filter adds no validity restriction, so rows of any period
        // can match.
        if (validoNaCompetencia != null) {
            criteria.add(RestricoesCompetencia.vigenciaContemCompetencia(validoNaCompetencia));
        }
        criteria.add(DATA_EXCLUSAO_NULA);
        criteria.addOrder(ORDEM_CODIDO_ASC);
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, Detalhe entity) {
        Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
        Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());
        // Either match is enough: an existing row with the same codigo but a different nome still
        // makes the entity a duplicate.
        Criterion detalheDuplicado = Restrictions.or(codigoIgual, nomeIgual);
        criteria.add(detalheDuplicado);
        criteria.add(DATA_EXCLUSAO_NULA);
    }
}
