/*
 * Supplies the Hibernate query rules for Sexo records: filtered lists match optional codigo and
 * nome, keep only rows whose DT_VIGENCIA_TERMINO is null and sort by codigo. The uniqueness check
 * matches nome case-insensitively among the same open rows, and insert assigns the next codigo
 * before the inherited insert runs.
 */
package br.gov.drarirel.tup.sexo.dal.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.sexo.modelo.FiltroSexo;
import br.gov.drarirel.tup.sexo.modelo.Sexo;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class SexoDaoHibernate extends AbstractDAOCriteriaTUP<Sexo, Integer> {

	public SexoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Sexo> filtro) {
		// The cast assumes callers always pass a FiltroSexo; any other Filter subtype fails here
		// with a ClassCastException.
		FiltroSexo filtroSexo = (FiltroSexo) filtro;

		equalsIfNotNull(criteria, "codigo", filtroSexo.getCodigo());
		equalsIfNotNull(criteria, "nome", filtroSexo.getNome());

		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));

		addAscendantOrderBy(criteria, "codigo");
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Sexo entity) {
		criteria.add(Restrictions.eq("nome", entity.getNome()).ignoreCase());
		criteria.add(Restrictions.sqlRestriction("({alias}.DT_VIGENCIA_TERMINO is null)"));
	}

	@Override
	public Integer insert(Sexo obj) throws DalException, ObjectExistsException {
		// The codigo is always overwritten here, so any value the caller set beforehand is
		// discarded.
		obj.setCodigo(retornaProximoCodigoACadastrar());
		return super.insert(obj);
	}

}
