/*
 * DAO for ProcedimentoTUSS; all query building is inherited, and params are passed straight up.
 */
package br.gov.drarirel.tup.renasestuss.dal.hibernate;

import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;

import java.util.Map;

public class ProcedimentoTUSSDaoHibernate
		extends
			AbstractDaoRenasesTuss<ProcedimentoTUSS> {

	public ProcedimentoTUSSDaoHibernate(Map<String, String> params) {
		super(params);
	}
}
