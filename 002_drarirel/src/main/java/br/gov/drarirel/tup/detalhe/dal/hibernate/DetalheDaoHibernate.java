/*
 * Builds Hibernate Criteria queries for Detalhe records, used by the AbstractDAOCriteriaTUP base
 * through two hooks. fillCriteriaFilter turns a FiltroDetalhe into LIKE restrictions on codigo and
 * nome and orders the results by codigo. fillCriteriaFilterUnique finds records that clash with a
 * given entity. Both hooks skip rows with a dataExclusao set, so logically deleted rows never show
 * up in listings or count as clashes.
 */
package br.gov.drarirel.tup.detalhe.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.detalhe.modelo.FiltroDetalhe;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DetalheDaoHibernate extends AbstractDAOCriteriaTUP<Detalhe, Integer> {

	/**
	 * Shared, immutable ordering so listings come back ascending by codigo.
	 */
	private static final Order ORDER = Order.asc("codigo");
	
	public DetalheDaoHibernate(Map<String, String> params) {
		super(params);
	}
	
	/**
	 * The cast requires a FiltroDetalhe; any other Filter type fails here with a
	 * ClassCastException.
	 */
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Detalhe> filtro) {
		FiltroDetalhe filtroDetalhe = (FiltroDetalhe) filtro;
		
		// codigo is compared case-sensitively and nome case-insensitively, each with its own LIKE
		// mode from AbstractDaoCriteria.
		likeIfNotNull(criteria, "codigo", filtroDetalhe.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtroDetalhe.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Detalhe entity) {
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome() );
		// OR, not AND: a clash on either field is a duplicate; an active record with codigo "A1"
		// and nome "X" clashes with a new entity of codigo "B2" and nome "X".
		Criterion detalheDuplicado = Restrictions.or(codigoIgual, nomeIgual);
		criteria.add(detalheDuplicado);
		criteria.add(Restrictions.isNull("dataExclusao")); // Registros excluidos logicamente nao contam como duplicados
	}
}
