/*
 * Builds Criteria for Cbo occupation queries, mapping FiltroCbo fields onto the id, categoria,
 * nome, associavelAProcedimento and saude properties. Restrictions added to the Criteria combine
 * with AND. The exception is nomeOuCodigo, which becomes one OR of a name match and a code match.
 * Listings always leave out records with dataExclusao set, while the uniqueness hook looks up an
 * id among such records. Results sort by id ascending.
 */
package br.gov.drarirel.tup.cbo.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CboDaoHibernate extends AbstractDAOCriteriaTUP<Cbo, String> {

	/**
	 * Sorts on id because Cbo stores its code in id; codigo is only an accessor alias for it.
	 */
	private static final Order ORDER = Order.asc("id");

	public CboDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends Cbo> filtro) {
		FiltroCbo filtroCbo = (FiltroCbo) filtro;
		// The filter's codigo is matched against the id property.
		likeIfNotNull(criteria, "id", filtroCbo.getCodigo(),
				AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END);
		equalsIfNotNull(criteria, "categoria", filtroCbo.getCategoria());
		likeIfNotNull(criteria, "nome", filtroCbo.getNome(),
				AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		criteria.add(Restrictions.isNull("dataExclusao"));
		if (!filtroCbo.isIncluirNaoAssociaveis()) {
			criteria.add(Restrictions.eq("associavelAProcedimento", true));
		}
		if (filtroCbo.isApenasSaude()) {
			criteria.add(Restrictions.eq("saude", true));
		}

		final String nomeOuCodigo = filtroCbo.getNomeOuCodigo();

		// One search text is tried against both nome and id, and a row that passes either match is
		// kept.
		if (nomeOuCodigo != null) {

			criteria.add(Restrictions.or(likeIfNotNull("nome", nomeOuCodigo,
					AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END), likeIfNotNull(
					"id", nomeOuCodigo, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END)));

		}
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Cbo cbo) {
		criteria.add(Restrictions.eq("id", cbo.getId()));
		criteria.add(Restrictions.isNotNull("dataExclusao"));
	}

	public void orderByFilter(Criteria criteria, Filter<? extends Cbo> filtro) {
		criteria.addOrder(ORDER);
	}
}
