package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.common.core.modelo.Role;

/**
 * Hibernate mapping for the Role enum, built from all its constants through EnumUserType.
 */
public class RoleUserType extends EnumUserType<Role> {

	public RoleUserType() {
		super(Role.values());
	}

}
