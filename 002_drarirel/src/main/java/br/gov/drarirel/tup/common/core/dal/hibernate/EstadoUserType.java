package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.common.core.modelo.Estado;

/**
 * Hibernate mapping for the Estado enum, built from all its constants through EnumUserType.
 */
public class EstadoUserType extends EnumUserType<Estado> {

	public EstadoUserType() {
		super(Estado.values());
	}

}
