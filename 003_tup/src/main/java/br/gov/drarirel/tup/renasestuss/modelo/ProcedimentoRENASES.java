/*
 * Procedure of the RENASES kind whose versions are VersaoProcedimentoRENASES; all state is
 * inherited.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

public class ProcedimentoRENASES
		extends
			AbstractProcedimentoRENASESTUSS<VersaoProcedimentoRENASES> {

	private static final long serialVersionUID = 7252550812458548672L;

	public ProcedimentoRENASES() {
	}

}
