/*
 * General-purpose Hibernate restrictions.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class Restricoes {

	/** A restriction no row satisfies, for filters that can match nothing. */
	public static Criterion falso() {
		return Restrictions.sqlRestriction("1=0");
	}
}
