/*
 * Narrows Hibernate Criteria queries over Compatibilidade using a FiltroCompatibilidade.
 * fillCriteriaFilter receives the Criteria and the filter, and adds one equality restriction for
 * each filter value that is set. Criteria.add combines restrictions with AND, so setting more
 * values narrows the result further.
 */
package br.gov.drarirel.tup.compatibilidade.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.compatibilidade.modelo.FiltroCompatibilidade;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class CompatibilidadeDaoHibernate extends AbstractDAOCriteriaTUP<Compatibilidade, Integer>{

	public CompatibilidadeDaoHibernate(Map<String, String> params){
		super(params);
	}

	@Override
	protected boolean temDuplicata(final Compatibilidade compatibilidade) {
		return false;
	}
	
	@Override
	protected void fillCriteriaFilter(final Criteria criteria, final Filter<? extends Compatibilidade> filtro) {
		// The cast requires the caller to pass a FiltroCompatibilidade; any other Filter
		// implementation throws ClassCastException here.
		final FiltroCompatibilidade filtroCompatibilidade = (FiltroCompatibilidade) filtro;
		final String codigoRegistroPrincipal = filtroCompatibilidade.getCodigoRegistroPrincipal();
		if (codigoRegistroPrincipal != null) {
			// The alias joins the related registro so that its codigo can be compared, and it is
			// created only when that code is set, so a query without that code gets no join.
			criteria.createAlias("registroPrincipal", "regPrinc");
			criteria.add(Restrictions.eq("regPrinc.codigo", codigoRegistroPrincipal ));  
		}
		final String codigoRegistroSecundario = filtroCompatibilidade.getCodigoRegistroSecundario();
		if (codigoRegistroSecundario != null) {
			criteria.createAlias("registroSecundario", "regSec");
			criteria.add(Restrictions.eq("regSec.codigo", codigoRegistroSecundario ));  
		}
		// This is applied after the joins, so with all three values set the query asks for
		// principal code AND secondary code AND tipo.
		equalsIfNotNull(criteria, "tipo", filtroCompatibilidade.getTipoCompatibilidade());
	}
}
