/*
 * Criteria filler for CID codes. It matches code and name patterns case-insensitively, filters by
 * category or by the chapter reached through the category, and supports a single text that may
 * match either name or code. Deleted rows are always excluded and results are sorted by code.
 */
package br.gov.drarirel.tup.cid.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class CidDaoHibernate extends AbstractDAOCriteriaTUP<Cid, String> {

    public CidDaoHibernate(final Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Cid> filtro) {
        FiltroCid filtroCid = (FiltroCid) filtro;

        // Code and name use different like modes, END and START_END respectively.
        likeIfNotNull(criteria, "codigo", filtroCid.getCodigo(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "nome", filtroCid.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
        equalsIfNotNull(criteria, "categoriaCid", filtroCid.getCategoriaCid());

        // The category and chapter aliases are joined only when a chapter filter is present, so
        // other queries carry no extra join.
        if (filtroCid.getCapituloCid() != null) {
            Criteria criteriaComAliasCategoria = criteria.createAlias("categoriaCid", "categ");
            Criteria criteriaComAliasCapitulo = criteriaComAliasCategoria.createAlias("categ.capituloCid", "cap");
            if (filtroCid.getCapituloCid().getCodigo() != null) {
                equalsIfNotNull(criteria, "cap.codigo", filtroCid.getCapituloCid().getCodigo());
            }
            if (filtroCid.getCapituloCid().getNome() != null) {
                likeIfNotNull(criteriaComAliasCapitulo, "cap.nome", filtroCid.getCapituloCid().getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
            }
        }

        // One value is tried against both name and code, combined with OR.
        String nomeOuCodigo = filtroCid.getNomeOuCodigo();
        if (nomeOuCodigo != null) {
            criteria.add(Restrictions.or(
                likeIfNotNull("nome", nomeOuCodigo, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END),
                likeIfNotNull("codigo", nomeOuCodigo, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END))
            );
        }

        // DATA_EXCLUSAO_NULA and ORDEM_CODIDO_ASC are not declared here, so they come from
        // AbstractDAOCriteriaTUP.
        criteria.add(DATA_EXCLUSAO_NULA);
        criteria.addOrder(ORDEM_CODIDO_ASC);
    }

    /**
     * Treats an empty string like null. "" adds nothing, "A00" adds an equality test, and
     * non-string values are compared whenever they are non-null.
     */
    @Override
    protected void equalsIfNotNull(Criteria criteria, String column, Object value) {
        if (value != null) {
            if (value instanceof String) {
                if (!((String)value).isEmpty()) {
                    criteria.add(Restrictions.eq(column, value));
                }
            }
            else {
                criteria.add(Restrictions.eq(column, value));
            }
        }
    }

    /**
     * Any stored Cid with the same code, revoked ones included: the code is the table's key.
     */
    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, Cid entity) {
        criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
    }

}
