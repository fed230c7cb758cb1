/*
 * Hibernate user type that maps TipoComplexidade columns, handing every enum constant to
 * EnumUserType.
 */
package br.gov.drarirel.tup.historicoprocedimento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.historicoprocedimento.modelo.TipoComplexidade;

public class TipoComplexidadeUserType extends EnumUserType<TipoComplexidade> {

    public TipoComplexidadeUserType() {
        super(TipoComplexidade.values());
    }

}
