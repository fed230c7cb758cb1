/*
 * Builds the Hibernate Criteria queries for ServicoClassificacao. fillCriteriaFilter turns a
 * FiltroServicoClassificacao into restrictions and ordering for searches. fillCriteriaFilterUnique
 * narrows a query to rows that share the entity's codigo and servico pair. Both add the inherited
 * DATA_EXCLUSAO_NULA criterion, so a row it leaves out is neither returned by a search nor counted
 * as a clash.
 */
package br.gov.drarirel.tup.servico.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.servico.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Classe de DaoHibernate para manipular entidade serviço-Classificacao
 */
public class ServicoClassificacaoDaoHibernate extends AbstractDAOCriteriaTUP<ServicoClassificacao, Integer> {

	private static final Order ORDER_CODIGO = Order.asc("codigo");
	private static final Order ORDER_SERVICO = Order.asc("servico");

	public ServicoClassificacaoDaoHibernate(final Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(final Criteria criteria, final Filter<? extends ServicoClassificacao> filtro) {
		// The cast requires callers to pass a FiltroServicoClassificacao; any other Filter subtype
		// throws ClassCastException here.
		FiltroServicoClassificacao filtroServicoClassificacao = (FiltroServicoClassificacao) filtro;

		likeIfNotNull(criteria, "nome", filtroServicoClassificacao.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE,
				AbstractDaoCriteria.LIKE.START_END);
		
		likeIfNotNull(criteria, "codigo", filtroServicoClassificacao.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE,
				AbstractDaoCriteria.LIKE.END);
		equalsIfNotNull(criteria, "servico", filtroServicoClassificacao.getServico());

		criteria.add(DATA_EXCLUSAO_NULA);
		// Ordering is applied servico first, then codigo, so codes are sorted within each servico;
		// swapping the two calls changes the primary sort key.
		criteria.addOrder(ORDER_SERVICO);
		criteria.addOrder(ORDER_CODIGO);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, ServicoClassificacao entity) {
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion servicoIgual = Restrictions.eq("servico", entity.getServico());
		// Uniqueness is per pair, so the same codigo under a different servico does not match.
		Criterion codigoEservicoIguais = Restrictions.and(codigoIgual, servicoIgual); 
		criteria.add(codigoEservicoIguais);

		criteria.add(DATA_EXCLUSAO_NULA);
	}

}
