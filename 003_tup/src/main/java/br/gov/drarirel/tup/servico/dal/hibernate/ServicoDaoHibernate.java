/*
 * Builds the Hibernate Criteria queries for Servico. Searches filter by the optional codigo and
 * nome of a FiltroServico and sort by the inherited ORDEM_CODIDO_ASC, while the uniqueness query
 * matches on codigo alone. Both add the inherited DATA_EXCLUSAO_NULA criterion.
 */
package br.gov.drarirel.tup.servico.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.servico.modelo.FiltroServico;
import br.gov.drarirel.tup.servico.modelo.Servico;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Classe de DaoHibernate para manipular entidade servico
 */
public class ServicoDaoHibernate extends AbstractDAOCriteriaTUP<Servico, Integer> {

	public ServicoDaoHibernate(final Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(final Criteria criteria, final Filter<? extends Servico> filtro) {
		FiltroServico filtroServico = (FiltroServico) filtro;

		// codigo is compared case-sensitively in END mode, whereas nome below uses
		// case-insensitive START_END mode.
		likeIfNotNull(criteria, "codigo", filtroServico.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE,
				AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtroServico.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE,
				AbstractDaoCriteria.LIKE.START_END);
				
		criteria.add(DATA_EXCLUSAO_NULA);
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

	@Override
	protected void fillCriteriaFilterUnique(final Criteria criteria, Servico servico) {
		// Unlike ServicoClassificacao, a Servico codigo must be unique on its own, with no second
		// field in the key.
		Criterion codigoIgual = Restrictions.eq("codigo", servico.getCodigo());
		criteria.add(codigoIgual);

		criteria.add(DATA_EXCLUSAO_NULA);
	}

}
