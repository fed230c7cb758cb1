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

/**
 * Builds Hibernate Criteria queries for GrupoHabilitacao. Searches filter by nome and, when one is
 * given, by a Habilitacao the group contains. They skip rows with a dataExclusao and sort by nome.
 * The uniqueness query matches exact nome among rows with no dataExclusao.
 */
public class GrupoHabilitacaoDaoHibernate extends AbstractDAOCriteriaTUP<GrupoHabilitacao, Integer> {
	/**
	 * Groups are listed by nome; unlike most DAOs here, they are not ordered by codigo.
	 */
	private static final Order ORDER = Order.asc("nome");

	public GrupoHabilitacaoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends GrupoHabilitacao> filtro) {
		FiltroGrupoHabilitacao filtroGrupoHabilitacao = (FiltroGrupoHabilitacao) filtro;
		this.likeIfNotNull(criteria, "nome", filtroGrupoHabilitacao.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

        Habilitacao habilitacao = filtroGrupoHabilitacao.getHabilitacao();
        if(habilitacao != null){
            // The join to the habilitacoes collection is added only when a Habilitacao is given.
            // Unfiltered searches therefore keep groups with no habilitacoes, while filtered ones
            // return only groups linked to that id.
            criteria.createAlias("habilitacoes", "hab");
            criteria.add(Restrictions.eq("hab.id", habilitacao.getId()));
        }

        criteria.add(Restrictions.isNull("dataExclusao"));
		criteria.addOrder(ORDER);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, GrupoHabilitacao entity) {
		// Uniqueness uses exact, case-sensitive equality on nome, although searches match nome
		// case-insensitively.
		criteria.add(Restrictions.eq("nome", entity.getNome()));
		criteria.add(Restrictions.isNull("dataExclusao"));
	}

}
