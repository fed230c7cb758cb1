package br.gov.drarirel.tup.habilitacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.habilitacao.modelo.AreaHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroAreaHabilitacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Builds Hibernate Criteria queries for AreaHabilitacao. Searches filter by codigo and nome, skip
 * rows whose dataExclusao is set and sort by codigo. The uniqueness query looks only at codigo
 * among rows with no dataExclusao.
 */
public class AreaHabilitacaoDaoHibernate extends AbstractDAOCriteriaTUP<AreaHabilitacao, Integer> {
	private static final Order ORDER = Order.asc("codigo");

	public AreaHabilitacaoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends AreaHabilitacao> filtro) {
		FiltroAreaHabilitacao filtroAreaHabilitacao = (FiltroAreaHabilitacao) filtro;
		this.likeIfNotNull(criteria, "codigo", filtroAreaHabilitacao.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		// Unlike the other nome searches in these DAOs, nome here uses the same options as codigo:
		// SENSITIVE and END.
		this.likeIfNotNull(criteria, "nome", filtroAreaHabilitacao.getNome(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, AreaHabilitacao entity) {

		// Only codigo decides uniqueness, so two areas with no dataExclusao may share a nome.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
		criteria.add(Restrictions.isNull("dataExclusao"));
	}

}
