/*
 * Builds Hibernate criteria for Registro queries: fillCriteriaFilter turns a FiltroRegistro into
 * optional restrictions, and fillCriteriaFilterUnique matches a Registro by its código; both add
 * DATA_EXCLUSAO_NULA to every query.
 */
package br.gov.drarirel.tup.registro.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class RegistroDaoHibernate extends AbstractDAOCriteriaTUP<Registro, Integer> {

	public RegistroDaoHibernate(Map<String, String> params) {
		super(params);
	}

	/**
	 * Each restriction is added only when its filter value is not null, so an empty filter returns
	 * every row allowed by DATA_EXCLUSAO_NULA, ordered by ORDEM_CODIDO_ASC; nome is matched
	 * case-insensitively and código case-sensitively.
	 */
	protected void fillCriteriaFilter(Criteria c , Filter<? extends Registro> filtro) {
		FiltroRegistro filtroRegistro = (FiltroRegistro) filtro;

		likeIfNotNull(c,             "nome", filtroRegistro.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		likeIfNotNull(c,             "codigo", filtroRegistro.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		inIfNotNull(c, "id",filtroRegistro.getIds());
		inIfNotNull(c, "codigo",filtroRegistro.getCodigos());
		
		c.add( DATA_EXCLUSAO_NULA );
		c.addOrder( ORDEM_CODIDO_ASC );
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria c, Registro entity) {
		c.add(Restrictions.eq("codigo", entity.getCodigo()));

		c.add( DATA_EXCLUSAO_NULA );
	}

}
