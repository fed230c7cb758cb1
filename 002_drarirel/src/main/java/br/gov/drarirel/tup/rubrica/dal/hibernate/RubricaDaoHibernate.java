/*
 * Supplies Hibernate criteria for listing Rubrica rows and for finding live rows that clash with a
 * given Rubrica. The listing combines optional partial name, exact name, code and financiamento
 * conditions and sorts by financiamento, then codigo; both paths ignore rows whose dataExclusao is
 * set.
 */
package br.gov.drarirel.tup.rubrica.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.rubrica.modelo.FiltroRubrica;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RubricaDaoHibernate extends AbstractDAOCriteriaTUP<Rubrica, Integer> {

	private static final Order ORDER_CODIGO = Order.asc("codigo");
	private static final Order ORDER_FINANCIAMENTO = Order.asc("financiamento");

	public RubricaDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Rubrica> filtro) {
		FiltroRubrica filtroRubrica = (FiltroRubrica) filtro;

		likeIfNotNull(criteria, "nome", filtroRubrica.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		// Any conditions added here and on the line above both target nome and are combined, so a
		// row must satisfy each.
		equalsIfNotNull(criteria, "nome", filtroRubrica.getNomeExato(), AbstractDaoCriteria.CASE.INSENSITIVE);

		likeIfNotNull(criteria, "codigo", filtroRubrica.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);

		equalsIfNotNull(criteria, "financiamento", filtroRubrica.getFinanciamento());
		
		criteria.add(Restrictions.isNull("dataExclusao"));
		// Financiamento is the primary sort key, and codigo only orders rows within one
		// financiamento.
		criteria.addOrder(ORDER_FINANCIAMENTO);
		criteria.addOrder(ORDER_CODIGO);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Rubrica rubrica) {
		Criterion codigoIgual = Restrictions.eq("codigo", rubrica.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome", rubrica.getNome());
		// A clash is the same codigo or the same nome, so an existing name is caught even when
		// paired with a new code.
		Criterion rubricaDuplicada = Restrictions.or(codigoIgual, nomeIgual);
		criteria.add(rubricaDuplicada);
		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
