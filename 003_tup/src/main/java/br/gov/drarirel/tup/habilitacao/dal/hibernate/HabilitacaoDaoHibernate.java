/*
 * Builds Hibernate Criteria for Habilitacao. Listings filter by code, name and owning
 * AreaHabilitacao, given either as an object with an id or as an area code, and are ordered by
 * area and then by code. A record is unique per area code plus code. equalsIfNotNull is overridden
 * so that empty strings add no restriction.
 */
package br.gov.drarirel.tup.habilitacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class HabilitacaoDaoHibernate extends AbstractDAOCriteriaTUP<Habilitacao, Integer> {

	/**
	 * Sorts on the areaHabilitacao association itself, and the inherited code order is added after
	 * it as a tie-breaker.
	 */
	private static final Order ORDER_AREA_HABILITACAO = Order.asc("areaHabilitacao");
		
	public HabilitacaoDaoHibernate(final Map<String, String> queries) {
		super(queries);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Habilitacao> filtro) {
		FiltroHabilitacao filtroHabilitacao = (FiltroHabilitacao) filtro;

		likeIfNotNull(criteria, "codigo",  filtroHabilitacao.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);

		likeIfNotNull(criteria, "nome",  filtroHabilitacao.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		// the "area" alias may only be created once per criteria
		boolean aliasArea = false;
		if(filtroHabilitacao.getAreaHabilitacao() != null){
			// This alias is an inner join, so even when the area's id is null and no restriction
			// follows, rows without an area are still dropped.
			criteria.createAlias("areaHabilitacao", "area");
			aliasArea = true;
			equalsIfNotNull(criteria, "area.id", filtroHabilitacao.getAreaHabilitacao().getId());
		}
		
		String codigoArea = filtroHabilitacao.getCodigoArea();
		if(codigoArea != null){
			if(!aliasArea){
				criteria.createAlias("areaHabilitacao", "area");
			}
			// Unlike in equalsIfNotNull, an empty codigoArea is not skipped: it is compared
			// directly against area.codigo.
			criteria.add(Restrictions.eq("area.codigo", codigoArea));
		}
				
		criteria.add(AbstractDAOCriteriaTUP.DATA_EXCLUSAO_NULA);
		criteria.addOrder(ORDER_AREA_HABILITACAO);
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

	@Override
	protected void equalsIfNotNull(Criteria criteria, String column, Object obj) {
		if (obj != null){
			if (obj instanceof String) {
				String texto = (String) obj;
				if (!texto.isEmpty())
					criteria.add(Restrictions.eq(column, obj));
			} else {
				criteria.add(Restrictions.eq(column, obj));
			}
		}
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Habilitacao entity) {

		// getAreaHabilitacao() must be non-null, or this throws NullPointerException. Because the
		// area code is part of the match, the same code can exist once in each area.
		criteria.createAlias("areaHabilitacao", "area");
		criteria.add(Restrictions.eq("area.codigo", entity.getAreaHabilitacao().getCodigo()));
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
		criteria.add(AbstractDAOCriteriaTUP.DATA_EXCLUSAO_NULA);
	}
}
