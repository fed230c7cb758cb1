/*
 * Builds Hibernate Criteria for Desfecho rows and assigns codes on insert. Searches match codigo
 * and nome by equality when given, skip rows with DT_VIGENCIA_TERMINO set and sort by codigo. The
 * uniqueness check matches nome ignoring case among rows with no end date. insert fills codigo
 * itself before handing the entity to the base insert.
 */
package br.gov.drarirel.tup.desfecho.dal.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.desfecho.modelo.Desfecho;
import br.gov.drarirel.tup.desfecho.modelo.FiltroDesfecho;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DesfechoDaoHibernate extends AbstractDAOCriteriaTUP<Desfecho, Integer> {

    public DesfechoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Desfecho> filtro) {
        FiltroDesfecho filtroDesfecho = (FiltroDesfecho) filtro;
        equalsIfNotNull(criteria, "codigo", filtroDesfecho.getCodigo());
        // Equality, not LIKE, so a partial name matches nothing.
        equalsIfNotNull(criteria, "nome", filtroDesfecho.getNome());
        criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
        addAscendantOrderBy(criteria, "codigo");
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, Desfecho entity) {
        // ignoreCase makes "ABC" and "abc" count as the same name.
        criteria.add(Restrictions.eq("nome", entity.getNome()).ignoreCase());
        criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
    }

    @Override
    public Integer insert(Desfecho entity) throws DalException, ObjectExistsException {
        // Overwrites any codigo the caller set with the value from retornaProximoCodigoACadastrar.
        entity.setCodigo(retornaProximoCodigoACadastrar());
        return super.insert(entity);
    }

}
