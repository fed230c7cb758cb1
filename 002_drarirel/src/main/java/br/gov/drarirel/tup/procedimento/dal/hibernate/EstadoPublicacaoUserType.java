/*
 * Hibernate user type for EstadoPublicacao, built on EnumUserType with every constant of the enum.
 */
package br.gov.drarirel.tup.procedimento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.EnumUserType;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;

public class EstadoPublicacaoUserType extends EnumUserType<EstadoPublicacao> {

	public EstadoPublicacaoUserType() {
		super(EstadoPublicacao.values());
	}

}
