/*
 * Builds Hibernate Criteria queries for DocumentoPublicacao, hooked into AbstractDAOCriteriaTUP.
 * fillCriteriaFilter turns a FiltroDocumentoPublicacao into restrictions on number, date,
 * publication type, document type and originating body, newest date first.
 * fillCriteriaFilterUnique matches documents sharing number, type and body with a given entity.
 * The equalsIfNotNull override also drops blank strings, so empty form fields do not narrow a
 * search.
 */
package br.gov.drarirel.tup.documentopublicacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroDocumentoPublicacao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DocumentoPublicacaoDaoHibernate extends AbstractDAOCriteriaTUP<DocumentoPublicacao, Integer> {
	public DocumentoPublicacaoDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends DocumentoPublicacao> filtro) {
		// The aliases let the later restrictions use tipoDoc.id and orgao.id; with Hibernate's
		// default inner join, documents lacking either association drop out of the results.
		criteria.createAlias("tipoDocumento", "tipoDoc");
		criteria.createAlias("orgaoOrigem", "orgao");
		FiltroDocumentoPublicacao filtroDocumentoPublicacao = (FiltroDocumentoPublicacao) filtro;

		likeIfNotNull(criteria, "numeroDocumento", filtroDocumentoPublicacao.getNumeroDocumento(),
				AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END );
		equalsIfNotNull(criteria, "dataDocumento", filtroDocumentoPublicacao.getDataDocumento());
		equalsIfNotNull(criteria, "tipoPublicacao", filtroDocumentoPublicacao.getTipoPublicacao());
		
		// Checked before getId() to avoid a NullPointerException when no type or body was chosen.
		if(filtroDocumentoPublicacao.getTipoDocumento() != null)
			equalsIfNotNull(criteria, "tipoDoc.id", filtroDocumentoPublicacao.getTipoDocumento().getId());
		if(filtroDocumentoPublicacao.getOrgaoOrigem() != null)
			equalsIfNotNull(criteria, "orgao.id", filtroDocumentoPublicacao.getOrgaoOrigem().getId());
		
		criteria.add(Restrictions.isNull("dataExclusao")); // Ignora registros excluidos logicamente
		// Newest documents first by dataDocumento.
		criteria.addOrder(Order.desc("dataDocumento"));
	}
	
	/**
	 * Como o metodo do DAO, mas tambem ignora como atributo de filtro uma String vazia.
	 */
	@Override
	protected void equalsIfNotNull(Criteria criteria, String column, Object value) {
		// A null value adds no restriction.
		if(value != null) {
			// Whitespace-only strings count as empty: "   " trims to length 0 and is skipped,
			// while " 12 " is compared as-is, untrimmed.
			if(value instanceof String && ((String)value).trim().length() == 0) {
				return;
			}
			criteria.add(Restrictions.eq(column, value));
		}
	}
	
	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria,
			DocumentoPublicacao entity) {
		// Same aliases as the search, needed for the id paths below.
		criteria.createAlias("tipoDocumento", "tipoDoc");
		criteria.createAlias("orgaoOrigem", "orgao");
		
		Criterion numeroDocumentoIgual = Restrictions.eq("numeroDocumento", entity.getNumeroDocumento());
		// The entity must have tipoDocumento and orgaoOrigem set, or these getId() calls throw;
		// validar() in DocumentoPublicacao rejects both being null.
		Criterion tipoDocumentoIgual = Restrictions.eq("tipoDoc.id", entity.getTipoDocumento().getId());
		Criterion orgaoOrigemIgual = Restrictions.eq("orgao.id", entity.getOrgaoOrigem().getId() );

		// All three must match together, so the same number under a different type or body is not
		// a duplicate.
		criteria.add(numeroDocumentoIgual);
		criteria.add(tipoDocumentoIgual);
		criteria.add(orgaoOrigemIgual);
		
		criteria.add(Restrictions.isNull("dataExclusao")); // Registros excluidos logicamente nao contam como duplicados
	}
}
