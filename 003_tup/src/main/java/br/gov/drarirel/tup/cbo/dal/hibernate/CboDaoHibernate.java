/*
 * Translates a FiltroCbo into Hibernate Criteria conditions for listing Cbo records keyed by their
 * String id. Every condition added to the Criteria is combined with AND, so each filled filter
 * field narrows the result further. The OR groups for nomeOuCodigo and categorias are each built
 * as a single nested criterion. Results are always sorted by id ascending through orderByFilter,
 * and fillCriteriaFilterUnique looks up one record by id.
 */
package br.gov.drarirel.tup.cbo.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;

import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CboDaoHibernate extends AbstractDAOCriteriaTUP<Cbo, String> {
	
	/**
	 * One Order instance shared by every query from this DAO.
	 */
	private static final Order ORDER = Order.asc("id");
	
	public CboDaoHibernate(Map<String, String> params) {
		super(params);
	}
	
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Cbo> filtro) {
		
		FiltroCbo filtroCbo = (FiltroCbo) filtro;
		
		// codigo and codigos both restrict id, so when both are set a row must satisfy both;
		// codigo uses the LIKE.END mode, while nome below uses START_END.
		likeIfNotNull(criteria, "id", filtroCbo.getCodigo(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END);
		// categoria and categorias are independent: when both are set, a row must equal the single
		// categoria and also be in the list.
		equalsIfNotNull(criteria, "categoria", filtroCbo.getCategoria());
		likeIfNotNull(criteria, "nome", filtroCbo.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		criteria.add(DATA_EXCLUSAO_NULA);
		inIfNotNull(criteria, "id", filtroCbo.getCodigos());
		
		if (!filtroCbo.isIncluirNaoAssociaveis()) {
			criteria.add(Restrictions.eq("associavelAProcedimento", true));
		}
		
		if (filtroCbo.isApenasSaude()) {
			criteria.add(Restrictions.eq("saude", true));
		}
		
		if (filtroCbo.isApenasRegulamentados()) {
			criteria.add(Restrictions.eq("regulamentadoPorLei", true));
		}
		
		// One text is tried against both nome and id and the two are joined by OR, so either a
		// name fragment or a code finds the record; the two-argument likeIfNotNull variant returns
		// a criterion instead of adding it.
		String nomeOuCodigo = filtroCbo.getNomeOuCodigo(); 
		if (nomeOuCodigo != null) {
			criteria.add(
				Restrictions.or(
					likeIfNotNull("nome", nomeOuCodigo, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END),
					likeIfNotNull("id", nomeOuCodigo, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.END)
				)
			);
		}
		
		// isNotEmpty is false for both null and a zero-length array, so then no category condition
		// is added; two categories A and B yield categoria = A OR categoria = B.
		if (ArrayUtils.isNotEmpty(filtroCbo.getCategorias())) {
			Disjunction disjunction = Restrictions.disjunction();
			for (CategoriaCbo categoria : filtroCbo.getCategorias()) {
				disjunction.add(Restrictions.eq("categoria", categoria));
			}
			criteria.add(disjunction);
		}
	}


	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Cbo cbo) {
		// Exact match on id, revoked rows included: the code is the table's key.
		criteria.add(Restrictions.eq("id", cbo.getId()));
	}
	
	@Override
	public void orderByFilter(Criteria criteria, Filter<? extends Cbo> filtro) {		
		criteria.addOrder(ORDER);
	}

}
