/*
 * Builds the listing and uniqueness Criteria queries for FormaOrganizacao. The listing filters by
 * code, name, subgroup and the subgroup's group, and sorts by group, subgroup and code. The
 * uniqueness query looks for a form with the same code in the same subgroup and group. Both
 * queries add the inherited DATA_EXCLUSAO_NULA criterion.
 */
package br.gov.drarirel.tup.estrutura.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FormaOrganizacaoDaoHibernate extends AbstractDAOCriteriaTUP<FormaOrganizacao, Integer>{
	
	private static final Order ORDER_CODIGO  = Order.asc("codigo");
	
	/** Ordenação pelo campo subGrupo */
	private static final Order ORDER_SUBGRUPO = Order.asc("subGrupo");
	
	/** Ordenação pelo grupo do subgrupo (alias "s") */
	private static final Order ORDER_GRUPO = Order.asc("s.grupo");
	
	public FormaOrganizacaoDaoHibernate(Map<String, String> params){
		super(params);
	}
	
	/** {@inheritDoc} */
	@Override
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends FormaOrganizacao> f) {
		FiltroFormaOrganizacao filtro = (FiltroFormaOrganizacao) f;
		// The code is matched case-sensitively and the name case-insensitively, each with its own
		// inherited LIKE mode.
		likeIfNotNull(criteria, "codigo", filtro.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtro.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		
		equalsIfNotNull(criteria, "subGrupo", filtro.getSubGrupo());
		//Alias do subgrupo, usado para filtrar e ordenar pelo grupo
		criteria.createAlias("subGrupo", "s");
		equalsIfNotNull(criteria, "s.grupo", filtro.getGrupo());
		
		// ORDER_GRUPO resolves "s.grupo" through the alias created above, so it works only on a
		// criteria where alias "s" exists.
		criteria.addOrder(ORDER_GRUPO);
		criteria.addOrder(ORDER_SUBGRUPO);
		criteria.addOrder(ORDER_CODIGO);
		
		criteria.add(DATA_EXCLUSAO_NULA);
		
	}
	
	/** {@inheritDoc} */
	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, FormaOrganizacao entity) {
		
		criteria.createAlias("subGrupo", "sgrp");
		criteria.createAlias("sgrp.grupo", "grp");
		
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
		// Requires the entity to have a subgroup with a group; a null at either level throws
		// NullPointerException.
		criteria.add(Restrictions.eq("subGrupo.id", entity.getSubGrupo().getId()));
		criteria.add(Restrictions.eq("grp.id", entity.getSubGrupo().getGrupo().getId()));
		
		criteria.add(DATA_EXCLUSAO_NULA);
		
	}

}
