/*
 * Hibernate mapping for the Agravo enum, built from all its constants through EnumUserType.
 */
package br.gov.drarirel.tup.cid.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.cid.modelo.Agravo;

public class AgravoUserType extends EnumUserType<Agravo> {

	public AgravoUserType() {
		super(Agravo.values());
	}

}
