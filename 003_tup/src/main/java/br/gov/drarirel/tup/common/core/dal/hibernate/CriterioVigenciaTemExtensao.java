/*
 * Restriction that a vigência is not empty: open-ended, or ending at or after its start (as
 * Vigencia.temExtensao). It binds no values.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import org.hibernate.Criteria;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.engine.TypedValue;

class CriterioVigenciaTemExtensao extends AbstractCriterioVigencia {

	public CriterioVigenciaTemExtensao(String vigenciaPropertyName) {
		super(vigenciaPropertyName);
	}

	@Override
	protected String getSql(String colunaCompetenciaInicial, String colunaCompetenciaFinal) {
		return "(" + colunaCompetenciaFinal + " IS NULL OR " + colunaCompetenciaFinal + " >= " + colunaCompetenciaInicial + ")";
	}

	public TypedValue[] getTypedValues(Criteria criteria, CriteriaQuery criteriaQuery) {
		return new TypedValue[0];
	}
}
