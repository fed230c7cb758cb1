/*
 * JSF converter for Role, built on EnumConverter over all its constants.
 */
package br.gov.drarirel.tup.common.core.ui.jsf;

import br.gov.drarirel.commons.web.jsf.util.EnumConverter;
import br.gov.drarirel.tup.common.core.modelo.Role;

public class RoleConverter extends EnumConverter<Role>{
	public RoleConverter() {
		super(Role.values());
	}
}
