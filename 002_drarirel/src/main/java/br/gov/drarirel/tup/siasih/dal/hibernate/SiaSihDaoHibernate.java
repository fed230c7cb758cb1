/*
 * Adds search restrictions for SiaSih records to a Hibernate Criteria. fillCriteriaFilter reads
 * each field of the filter and adds a restriction only when that field is set, so an empty filter
 * returns every row.
 */
package br.gov.drarirel.tup.siasih.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.siasih.modelo.FiltroSiaSih;
import br.gov.drarirel.tup.siasih.modelo.SiaSih;

import java.util.Map;

import org.hibernate.Criteria;

public class SiaSihDaoHibernate extends AbstractDAOCriteriaTUP<SiaSih, Integer> {

	public SiaSihDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends SiaSih> f) {

		// The cast throws ClassCastException if any Filter type other than FiltroSiaSih is passed
		// in.
		FiltroSiaSih filtro = (FiltroSiaSih) f;

		// CODIGO
		likeIfNotNull(criteria, "codigo", filtro.getCodigo(),
				AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);

		// NOME
		likeIfNotNull(criteria, "nome", filtro.getNome(),
				AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		// TIPO
		equalsIfNotNull(criteria, "tipo", filtro.getTipo());
	}
}
