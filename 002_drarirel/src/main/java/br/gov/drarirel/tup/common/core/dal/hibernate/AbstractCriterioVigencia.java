/*
 * Base for criteria on a property mapped to two columns, a start and an end. toSqlString asks
 * Hibernate for the property's columns, checks that there are exactly two, and passes them in
 * mapping order to getSql. Subclasses build only the SQL fragment.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.Criterion;

abstract class AbstractCriterioVigencia implements Criterion {
	protected String vigenciaPropertyName;

	public AbstractCriterioVigencia(String vigenciaPropertyName) {
		this.vigenciaPropertyName = vigenciaPropertyName;
	}

	public String toSqlString(Criteria criteria, CriteriaQuery criteriaQuery) throws HibernateException {
		// The column order follows the mapping. With VigenciaUserType, the start comes first and
		// the end second.
		String[] columns = criteriaQuery.getColumnsUsingProjection(criteria, vigenciaPropertyName);

		// A property mapped to one column, or three, fails here with the count in the message
		// instead of producing broken SQL.
		if (columns.length != 2) {
			throw new UnexpectedException(
					"Não foi possível usar CriterioVigenciaContemCompetencia, pois a propriedade "
							+ vigenciaPropertyName
							+ " não parece estar mapeada para uma Vigência no hbm. Deveria ter duas colunas (inicio e fim), mas tem "
							+ columns.length);
		}

		String colunaCompetenciaInicial = columns[0];
		String colunaCompetenciaFinal = columns[1];

		return getSql(colunaCompetenciaInicial, colunaCompetenciaFinal);
	}

	/**
	 * Receives the real column names and must return a SQL fragment whose placeholders match the
	 * subclass's typed values.
	 */
	protected abstract String getSql(String colunaCompetenciaInicial, String colunaCompetenciaFinal);

}
