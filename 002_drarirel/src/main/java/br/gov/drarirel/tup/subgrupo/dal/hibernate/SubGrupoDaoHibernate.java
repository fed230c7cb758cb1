/*
 * Builds Hibernate criteria for SubGrupo queries. fillCriteriaFilter handles searches and
 * fillCriteriaFilterUnique handles duplicate checks. Both keep only rows whose dataExclusao is
 * null, so logically deleted subgroups are never returned.
 */
package br.gov.drarirel.tup.subgrupo.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.subgrupo.modelo.FiltroSubGrupo;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class SubGrupoDaoHibernate extends AbstractDAOCriteriaTUP<SubGrupo, Integer> {

	/**
	 * The orderings are static and immutable, so they are shared by every criteria this class
	 * builds.
	 */
	private static final Order ORDER_GRUPO = Order.asc("grupo");
	
	private static final Order ORDER_CODIGO = Order.asc("codigo");
	
	public SubGrupoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends SubGrupo> filtro) {
		// The cast throws ClassCastException if the filter is not a FiltroSubGrupo.
		FiltroSubGrupo filtroSubGrupo = (FiltroSubGrupo) filtro;
		
		equalsIfNotNull(criteria, "grupo", filtroSubGrupo.getGrupo());
		likeIfNotNull(criteria, "codigo", filtroSubGrupo.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtroSubGrupo.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		
		String codigoGrupo = filtroSubGrupo.getCodigoGrupo();
		// An empty string is treated like null, so a blank group-code field adds no restriction.
		if (codigoGrupo != null && codigoGrupo.length() > 0) {				
			// The alias joins the grupo association so that its codigo can be referenced as
			// grp.codigo.
			criteria.createAlias("grupo", "grp");
			criteria.add(Restrictions.eq("grp.codigo", codigoGrupo));
		}
		
		criteria.add(Restrictions.isNull("dataExclusao"));
		// Results are sorted by group first and then by subgroup code within each group.
		criteria.addOrder(ORDER_GRUPO);
		criteria.addOrder(ORDER_CODIGO);
		
	}
	
	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, SubGrupo entity) {
		
		// A subgroup counts as a duplicate if another non-deleted subgroup has the same codigo in
		// the same grupo, or has the same nome in any group. For example, code "01" may repeat
		// across groups, but a name may not repeat at all.
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion grupoIgual = Restrictions.eq("grupo", entity.getGrupo());
		Criterion nomeIgual = Restrictions.eq("nome", entity.getNome());
		Criterion codigoEgrupoIgual = Restrictions.and(codigoIgual, grupoIgual);
		Criterion subgrupoDublicado = Restrictions.or(codigoEgrupoIgual, nomeIgual);

		criteria.add(subgrupoDublicado);
		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
