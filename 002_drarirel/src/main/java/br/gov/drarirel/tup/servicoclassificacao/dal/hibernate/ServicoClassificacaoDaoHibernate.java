/*
 * Builds Hibernate criteria for ServicoClassificacao: a listing filtered by optional name, code
 * and servico, and a lookup of live rows that clash with a given entity. Listing results are
 * grouped by servico and ordered by codigo within each; rows with a dataExclusao are excluded on
 * both paths.
 */
package br.gov.drarirel.tup.servicoclassificacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.servicoclassificacao.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ServicoClassificacaoDaoHibernate extends AbstractDAOCriteriaTUP<ServicoClassificacao, Integer> {

	private static final Order ORDER_CODIGO = Order.asc("codigo");
	private static final Order ORDER_SERVICO = Order.asc("servico");

	public ServicoClassificacaoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends ServicoClassificacao> filtro) {
		// The cast requires a FiltroServicoClassificacao; any other Filter type throws
		// ClassCastException.
		FiltroServicoClassificacao filtroServicoClassificacao = (FiltroServicoClassificacao) filtro;

		likeIfNotNull(criteria, "nome", filtroServicoClassificacao.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		likeIfNotNull(criteria, "codigo", filtroServicoClassificacao.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);

		equalsIfNotNull(criteria, "servico", filtroServicoClassificacao.getServico());
		
		criteria.add(Restrictions.isNull("dataExclusao"));
		// Servico is added first, so it is the primary sort key and codigo only orders rows
		// sharing a servico.
		criteria.addOrder(ORDER_SERVICO);
		criteria.addOrder(ORDER_CODIGO);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, ServicoClassificacao entity) {
		Criterion codigoIgual = Restrictions.eq("codigo", entity.getCodigo());
		Criterion servicoIgual = Restrictions.eq("servico", entity.getServico());
		// A clash needs both the same codigo and the same servico, so one codigo may repeat under
		// different servicos.
		Criterion codigoEservicoIguais = Restrictions.and(codigoIgual, servicoIgual);
		criteria.add(codigoEservicoIguais);
		criteria.add(Restrictions.isNull("dataExclusao"));
	}
}
