/*
 * Supplies the Hibernate criteria for FonteOrigemTabela lookups. Listing matches nome exactly when
 * a value is given, keeps only rows whose DT_VIGENCIA_TERMINO is null and sorts by nome, while the
 * uniqueness check compares nome case-insensitively among those same open rows.
 */
package br.gov.drarirel.tup.fontedados.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.fontedados.modelo.FiltroFonteOrigemTabela;
import br.gov.drarirel.tup.fontedados.modelo.FonteOrigemTabela;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * Representa o serviço de acesso a dados relacionados a fonte de origens de
 * tabela.
 *
 */
public class FonteOrigemTabelaDaoHibernate extends AbstractDAOCriteriaTUP<FonteOrigemTabela, Integer> {

    public FonteOrigemTabelaDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, final Filter<? extends FonteOrigemTabela> filtro) {
        // The cast requires a FiltroFonteOrigemTabela, so any other Filter subtype fails here with
        // ClassCastException.
        FiltroFonteOrigemTabela filtroFonte = (FiltroFonteOrigemTabela) filtro;
        equalsIfNotNull(criteria, "nome", filtroFonte.getNome());
        // nao recuperar vigentes historicos.
        criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
        // ordenar
        addAscendantOrderBy(criteria, "nome");
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, final FonteOrigemTabela entity) {
        // ignoreCase makes "Exames" and "EXAMES" count as the same name, and a name can be reused
        // once its earlier row has an end date.
        criteria.add(Restrictions.eq("nome", entity.getNome()).ignoreCase());
        // Nome de tabela unico considerando apenas as vigentes
        criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
    }
}
