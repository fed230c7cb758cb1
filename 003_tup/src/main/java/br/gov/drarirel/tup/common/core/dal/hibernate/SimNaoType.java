/*
 * Boolean column holding 'S' (sim) or 'N' (não), the way the given SQL writes the ST_* flags
 * (for example ST_ASSOCIAVEL = 'S').
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import org.hibernate.type.CharBooleanType;

public class SimNaoType extends CharBooleanType {

	protected String getTrueString() {
		return "S";
	}

	protected String getFalseString() {
		return "N";
	}

	public String getName() {
		return "sim_nao";
	}
}
