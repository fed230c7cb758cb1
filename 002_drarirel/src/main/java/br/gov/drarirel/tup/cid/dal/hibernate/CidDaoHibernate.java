/*
 * Turns a FiltroCid into Hibernate criteria for listing Cid records, ordered by codigo.
 * fillCriteriaFilter adds one restriction for each filled filter field. It joins through
 * categoriaCid to capituloCid only when a chapter is given. It always excludes rows with a
 * dataExclusao, which removeElement in AbstractDAOCriteriaTUP sets on a logical delete. The
 * equalsIfNotNull override makes every equality filter skip empty strings as well as nulls.
 */
package br.gov.drarirel.tup.cid.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO Hibernate para {@link Cid}
 */
public class CidDaoHibernate extends AbstractDAOCriteriaTUP<Cid, String> {

	/**
	 * Shared, immutable ordering that every filtered query appends, so results come back sorted by
	 * codigo ascending.
	 */
	private static final Order ORDER = Order.asc("codigo");

	public CidDaoHibernate(Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Cid> filtro) {
		// The cast assumes callers always pass a FiltroCid; any other Filter type throws
		// ClassCastException.
		FiltroCid filtroCid = (FiltroCid) filtro;

		// codigo is matched with the END mode and nome with START_END, both ignoring case.
		likeIfNotNull(criteria, "codigo", filtroCid.getCodigo(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtroCid.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		// Goes through the override below, so a null category adds no restriction.
		equalsIfNotNull(criteria, "categoriaCid", filtroCid.getCategoriaCid());

		if (filtroCid.getCapituloCid() != null) {
			// The aliases categ and cap are needed before any cap.* property can appear in a
			// restriction.
			Criteria crit2 = criteria.createAlias("categoriaCid", "categ");
			Criteria crit3 = crit2.createAlias("categ.capituloCid", "cap");
			if (filtroCid.getCapituloCid().getCodigo() != null) {
				equalsIfNotNull(criteria, "cap.codigo", filtroCid.getCapituloCid().getCodigo());
			}

			if (filtroCid.getCapituloCid().getNome() != null) {
				likeIfNotNull(crit3, "cap.nome", filtroCid.getCapituloCid().getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
			}
		}

		// A single text is matched against either nome or codigo. The two likes are joined with
		// OR, so a row matching either one qualifies.
		String nomeOuCodigo = filtroCid.getNomeOuCodigo();
		if (nomeOuCodigo != null) {
			criteria.add(Restrictions.or(
					likeIfNotNull("nome", nomeOuCodigo, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END),
					likeIfNotNull("codigo", nomeOuCodigo, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END)
			));
		}

		// Soft-deleted CIDs never appear, whatever the filter.
		criteria.add(Restrictions.isNull("dataExclusao"));

		criteria.addOrder(ORDER);
	}

	/*
	 * Adiciona criterio se o valor do atributo é diferente de nulo e, no caso de String, diferente de vazio.
	 */
	@Override
	protected void equalsIfNotNull(Criteria criteria, String column, Object value) {
		// Rules: null never adds a restriction. An empty String such as "" is ignored, so an empty
		// form field does not become a filter. Any other value, including a blank "  ", adds an
		// equality restriction.
		if (value != null) {
			if (value instanceof String) {
				if (!((String) value).isEmpty()) {
					criteria.add(Restrictions.eq(column, value));
				}
			} else {
				criteria.add(Restrictions.eq(column, value));
			}
		}
	}

}
