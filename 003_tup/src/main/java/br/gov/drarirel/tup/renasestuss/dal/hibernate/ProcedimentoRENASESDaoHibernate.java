/*
 * DAO for ProcedimentoRENASES; all query building is inherited, and params are passed straight up.
 */
package br.gov.drarirel.tup.renasestuss.dal.hibernate;

import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;

import java.util.Map;

public class ProcedimentoRENASESDaoHibernate
		extends
			AbstractDaoRenasesTuss<ProcedimentoRENASES> {

	public ProcedimentoRENASESDaoHibernate(Map<String, String> params) {
		super(params);
	}
}
