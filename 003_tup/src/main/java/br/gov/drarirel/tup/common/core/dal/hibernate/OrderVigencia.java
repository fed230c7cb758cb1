/*
 * Ascending order on one column of a vigência property mapped to two columns (start, end), such as
 * the VigenciaUserType ones.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.Order;

/**
 * A plain Order can't choose between the two columns of the vigência property. This subclass picks
 * one column index and writes its SQL itself.
 */
public class OrderVigencia extends Order {

	private final String vigenciaPropertyName;
	/**
	 * Index into the property's column array: 0 picks the start column and 1 the end column.
	 */
	private final int coluna;

	private OrderVigencia(String vigenciaPropertyName, int coluna) {
		// Always ascending, since neither factory offers descending. The SQL comes only from the
		// overridden toSqlString.
		super(vigenciaPropertyName, true);
		this.vigenciaPropertyName = vigenciaPropertyName;
		this.coluna = coluna;
	}

	public static Order competenciaInicialAsc(String vigenciaPropertyName) {
		return new OrderVigencia(vigenciaPropertyName, 0);
	}

	public static Order competenciaFinalAsc(String vigenciaPropertyName) {
		return new OrderVigencia(vigenciaPropertyName, 1);
	}

	@Override
	public String toSqlString(Criteria criteria, CriteriaQuery criteriaQuery) throws HibernateException {
		// Resolves the property to its columns as aliased in this criteria, then takes one. For
		// example, with columns (start, end) and coluna 1 this gives "end asc".
		return criteriaQuery.getColumnsUsingProjection(criteria, vigenciaPropertyName)[coluna] + " asc";
	}
}
