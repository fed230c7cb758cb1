package br.gov.drarirel.tup.grupo.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.grupo.modelo.FiltroGrupo;
import br.gov.drarirel.tup.grupo.modelo.Grupo;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Builds Hibernate Criteria queries for Grupo. Searches filter by codigo and nome, skip rows with
 * a dataExclusao and sort by codigo. The uniqueness query treats any row with no dataExclusao and
 * the same codigo or nome as a clash.
 */
public class GrupoDaoHibernate extends AbstractDAOCriteriaTUP<Grupo, Integer> {
	private static final Order ORDER = Order.asc("codigo");

	public GrupoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Grupo> filtro) {
		// The cast fails with ClassCastException for any Filter that is not a FiltroGrupo.
		FiltroGrupo filtroGrupo = (FiltroGrupo) filtro;
		this.likeIfNotNull(criteria, "codigo", filtroGrupo.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		this.likeIfNotNull(criteria, "nome", filtroGrupo.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Grupo entity) {
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());

		// One match is enough. A new group sharing only its nome with a stored group is still
		// reported as a duplicate.
		Criterion grupoDuplicado = Restrictions.or(codigoIgual, nomeIgual);

		criteria.add(grupoDuplicado);
		criteria.add(Restrictions.isNull("dataExclusao"));
	}

}
