/*
 * Builds Hibernate criteria for TipoDocumento. The search matches the name case-insensitively, and
 * the uniqueness check looks for the same exact name. Both ignore rows whose dataExclusao is set.
 */
package br.gov.drarirel.tup.tipodocumento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.tipodocumento.modelo.FiltroTipoDocumento;
import br.gov.drarirel.tup.tipodocumento.modelo.TipoDocumento;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class TipoDocumentoDaoHibernate extends AbstractDAOCriteriaTUP<TipoDocumento, Integer> {

	public TipoDocumentoDaoHibernate(Map<String, String> params) {
		super(params);		
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends TipoDocumento> filtro) {
		
		// The cast throws ClassCastException if the filter is not a FiltroTipoDocumento.
		FiltroTipoDocumento filtroTipoDocumento = (FiltroTipoDocumento) filtro;
		
		likeIfNotNull(criteria, "nome", filtroTipoDocumento.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		
		// Only rows with no dataExclusao are returned.
		criteria.add(Restrictions.isNull("dataExclusao"));
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, TipoDocumento entity) {
		
		// A document type is a duplicate when a non-deleted row has exactly the same name, so the
		// name is unique among active rows.
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());

		criteria.add(nomeIgual);
		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
