/*
 * Hibernate criteria DAO for Modalidade that supplies the two query hooks the base class runs: the
 * search filter and the duplicate check. Both hooks limit results to rows with no deletion date.
 * Searches are ordered by code ascending.
 */
package br.gov.drarirel.tup.modalidade.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.modalidade.modelo.FiltroModalidade;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class ModalidadeDaoHibernate extends AbstractDAOCriteriaTUP<Modalidade, Integer> {

	public ModalidadeDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Modalidade> filtro) {
		FiltroModalidade filtroModalidade = (FiltroModalidade) filtro;
		
		// codigo is matched case-sensitively in END mode and nome case-insensitively in START_END
		// mode, both through the inherited likeIfNotNull helper.
		likeIfNotNull(criteria, "codigo", filtroModalidade.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		likeIfNotNull(criteria, "nome", filtroModalidade.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		
		criteria.add(DATA_EXCLUSAO_NULA); //apenas registros não excluídos
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Modalidade entity) {
		
		Criterion codigoIgual = Restrictions.eq("codigo" , entity.getCodigo());
		Criterion nomeIgual = Restrictions.eq("nome",entity.getNome() );
		// A record counts as a duplicate when it shares either codigo or nome. For example, an
		// entity with a new codigo but an existing name still matches, while deleted records are
		// ignored.
		Criterion modalidadeDuplicada  = Restrictions.or(codigoIgual, nomeIgual);
		criteria.add(modalidadeDuplicada);
		criteria.add(DATA_EXCLUSAO_NULA); //apenas modalidades ativas
		
	}
	
	

}
