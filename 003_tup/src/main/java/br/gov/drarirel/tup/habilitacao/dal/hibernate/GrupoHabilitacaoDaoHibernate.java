/*
 * Builds Hibernate Criteria for GrupoHabilitacao. fillCriteriaFilter applies a name filter and an
 * optional Habilitacao membership filter and sorts by name, while fillCriteriaFilterUnique
 * identifies a group by exact name.
 */
package br.gov.drarirel.tup.habilitacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroGrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class GrupoHabilitacaoDaoHibernate extends AbstractDAOCriteriaTUP<GrupoHabilitacao, Integer> {

	/**
	 * A single immutable ascending ordering by nome, reused by every listing.
	 */
	private static final Order ORDER = Order.asc("nome");
		
	public GrupoHabilitacaoDaoHibernate(final Map<String, String> queries) {
		super(queries);
	}
	
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends GrupoHabilitacao> filtro) {
		FiltroGrupoHabilitacao filtroGrupoHabilitacao = (FiltroGrupoHabilitacao) filtro;

		// Name search here is case-insensitive with the START_END mode, unlike the case-sensitive
		// code matching in the area DAO.
		likeIfNotNull(criteria, "nome",  filtroGrupoHabilitacao.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		Habilitacao habilitacao = filtroGrupoHabilitacao.getHabilitacao();
		if(habilitacao != null){
			// createAlias defaults to an inner join over the habilitacoes collection, so only
			// groups that contain the given Habilitacao id remain. The join is made only when this
			// filter is set, so other listings skip it.
			criteria.createAlias("habilitacoes", "hab");
			criteria.add(Restrictions.eq("hab.id", habilitacao.getId()));
		}
		criteria.add(AbstractDAOCriteriaTUP.DATA_EXCLUSAO_NULA);
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, GrupoHabilitacao entity) {
		// Uniqueness is by exact nome among the rows that pass DATA_EXCLUSAO_NULA.
		criteria.add(Restrictions.eq("nome", entity.getNome()));
		criteria.add(AbstractDAOCriteriaTUP.DATA_EXCLUSAO_NULA);
	}
}
