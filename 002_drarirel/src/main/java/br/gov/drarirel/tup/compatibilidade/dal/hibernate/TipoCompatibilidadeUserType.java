/*
 * Maps TipoCompatibilidade for Hibernate by passing every enum constant to the generic
 * EnumUserType base.
 */
package br.gov.drarirel.tup.compatibilidade.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;

public class TipoCompatibilidadeUserType extends EnumUserType<TipoCompatibilidade> {
	public TipoCompatibilidadeUserType() {
		super(TipoCompatibilidade.values());
	}
}
