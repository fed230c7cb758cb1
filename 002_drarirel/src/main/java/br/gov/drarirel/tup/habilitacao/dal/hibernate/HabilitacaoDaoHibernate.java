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

/**
 * Builds Hibernate Criteria queries for Habilitacao, each of which belongs to an areaHabilitacao.
 * Searches filter by codigo, nome and the area, given either as an AreaHabilitacao or as an area
 * codigo. They skip rows with a dataExclusao and sort by area, then codigo. The uniqueness query
 * and the overridden equalsIfNotNull define what counts as a duplicate and as an empty filter
 * value.
 */
public class HabilitacaoDaoHibernate extends AbstractDAOCriteriaTUP<Habilitacao, Integer> {
	private static final Order ORDER = Order.asc("codigo");
    /**
     * Added before ORDER, so results are grouped by areaHabilitacao and sorted by codigo within
     * each area.
     */
    private static final Order ORDER_2 = Order.asc("areaHabilitacao");

	public HabilitacaoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Habilitacao> filtro) {
		FiltroHabilitacao filtroHabilitacao = (FiltroHabilitacao) filtro;
		this.likeIfNotNull(criteria, "codigo", filtroHabilitacao.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		this.likeIfNotNull(criteria, "nome", filtroHabilitacao.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		// The area id is compared through the overridden equalsIfNotNull, so a null id adds no
		// restriction, yet the join to the area is still made.
		if(filtroHabilitacao.getAreaHabilitacao() != null){
			criteria.createAlias("areaHabilitacao", "area");
			this.equalsIfNotNull(criteria, "area.id", filtroHabilitacao.getAreaHabilitacao().getId());
		}

        String codigoArea = filtroHabilitacao.getCodigoArea();
        // Matches the area by its codigo, for callers that hold only the code rather than an
        // AreaHabilitacao.
        if(codigoArea != null) {
            if(filtroHabilitacao.getAreaHabilitacao() == null) {
                criteria.createAlias("areaHabilitacao", "area");
            }
            criteria.add(Restrictions.eq("area.codigo", codigoArea));
        }

		criteria.add(Restrictions.isNull("dataExclusao"));
        criteria.addOrder(ORDER_2);
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Habilitacao entity) {
		// A duplicate is the same codigo in an area with the same codigo: codigo "1" in area "A"
		// clashes with another stored "1" in "A" but not with one in "B". The entity must have an
		// areaHabilitacao.
		criteria.createAlias("areaHabilitacao", "area");
		criteria.add(Restrictions.eq("area.codigo", entity.getAreaHabilitacao().getCodigo()));
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));

		criteria.add(Restrictions.isNull("dataExclusao"));
	}

    @Override
    protected void equalsIfNotNull(Criteria criteria, String column, Object value) {
        if(value != null) {
            if(value instanceof String) {
                if(!((String)value).isEmpty()) {
                    criteria.add(Restrictions.eq(column, value));
                }
            }else{
                criteria.add(Restrictions.eq(column, value));
            }
        }
    }
}
