/*
 * Hibernate mapping for the Sexo enum, built from all its constants through EnumUserType.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.common.core.modelo.Sexo;

public class SexoUserType extends EnumUserType<Sexo> {
    public SexoUserType() {
        super(Sexo.values());
    }
}
