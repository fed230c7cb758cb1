/*
 * Procedure of the TUSS kind whose versions are VersaoProcedimentoTUSS; all state is inherited.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

public class ProcedimentoTUSS
		extends
			AbstractProcedimentoRENASESTUSS<VersaoProcedimentoTUSS> {

	private static final long serialVersionUID = 4501478286840761484L;

	public ProcedimentoTUSS() {
	}

}
