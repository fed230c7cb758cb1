/*
 * Builds Hibernate Criteria for DefinicaoTabela rows. fillCriteriaFilter turns the filled fields
 * of a FiltroDefinicaoTabela into restrictions and orders results by nome.
 * fillCriteriaFilterUnique finds a row with the same nome and fonteOrigem. Both keep only rows
 * whose DT_VIGENCIA_TERMINO column is null, so rows with an end date are never returned or counted
 * as duplicates.
 */
package br.gov.drarirel.tup.definicaotabela.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.definicaotabela.modelo.DefinicaoTabela;
import br.gov.drarirel.tup.definicaotabela.modelo.FiltroDefinicaoTabela;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DefinicaoTabelaDaoHibernate extends AbstractDAOCriteriaTUP<DefinicaoTabela, Integer> {

    public DefinicaoTabelaDaoHibernate(Map<String, String> params) {
        super(params);
    }

    public void fillCriteriaFilter(Criteria criteria, Filter<? extends DefinicaoTabela> filtro) {
        // Throws ClassCastException if the caller passes any other Filter type.
        FiltroDefinicaoTabela filtroDefinicaoTabela = (FiltroDefinicaoTabela) filtro;
        equalsIfNotNull(criteria, "id", filtroDefinicaoTabela.getId());
        // nome and descricao are compared case-insensitively with LIKE, unlike id and fonteOrigem,
        // which need equality.
        likeIfNotNull(criteria, "nome", filtroDefinicaoTabela.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "descricao", filtroDefinicaoTabela.getDescricao(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END);
        equalsIfNotNull(criteria, "fonteOrigem", filtroDefinicaoTabela.getFonteOrigem());
        // Hibernate replaces {alias} with the root entity's table alias, so this raw SQL targets
        // the mapped table's column.
        criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
        this.addAscendantOrderBy(criteria, "nome");
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, DefinicaoTabela entity) {
        // Plain eq without ignoreCase, unlike the case-insensitive search filter above.
        criteria.add(Restrictions.eq("nome", entity.getNome()));
        criteria.add(Restrictions.eq("fonteOrigem", entity.getFonteOrigem()));
        criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
    }

}
