/*
 * Builds Hibernate Criteria restrictions for Modalidade queries. The listing filter matches codigo
 * with a case-sensitive like in END mode and nome with a case-insensitive like in START_END mode,
 * sorted by codigo. The uniqueness check is stricter than Leito's: it rejects a clash on either
 * field. Both paths add a null test on dataExclusao.
 */
package br.gov.drarirel.tup.modalidade.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.modalidade.modelo.FiltroModalidade;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ModalidadeDaoHibernate extends AbstractDAOCriteriaTUP<Modalidade, Integer> {

	private final static Order ORDER = Order.asc("codigo");

	public ModalidadeDaoHibernate(Map<String, String> params) {
		super(params);
	}
	
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Modalidade> filtro) {
		// Assumes the filter is a FiltroModalidade; any other subtype throws ClassCastException.
		FiltroModalidade filtroModalidade = (FiltroModalidade)filtro;
		
		likeIfNotNull(criteria, "codigo", filtroModalidade.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		
		likeIfNotNull(criteria, "nome", filtroModalidade.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Modalidade entity) {
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());
		
		// OR means a clash on either field is a duplicate. For example, an entity with a new
		// codigo but the same nome as an active row still matches that row.
		Criterion modalidadeDuplicada = Restrictions.or(codigoIgual, nomeIgual);
		criteria.add(modalidadeDuplicada);
		
		// Rows with dataExclusao set are ignored, so a removed Modalidade's codigo or nome can be
		// reused.
		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
