/*
 * Hibernate user type for Finalidade, built on EnumUserType with every constant of the enum.
 */
package br.gov.drarirel.tup.procedimento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;

public class FinalidadeUserType extends EnumUserType<Finalidade> {

	public FinalidadeUserType() {
		super(Finalidade.values());
	}

}
