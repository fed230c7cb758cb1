/*
 * Lets TipoOrigem be mapped through EnumUserType by passing it every enum constant.
 */
package br.gov.drarirel.tup.siasih.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.siasih.modelo.TipoOrigem;

public class TipoOrigemUserType extends EnumUserType<TipoOrigem>{

	public TipoOrigemUserType() {
		super(TipoOrigem.values());
	}
	
}
