/*
 * Version type for ProcedimentoTUSS; all fields and ordering are inherited.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

public class VersaoProcedimentoTUSS
		extends
			AbstractVersaoProcedimentoRENASESTUSS<VersaoProcedimentoTUSS, ProcedimentoTUSS> {

	private static final long serialVersionUID = 1806L;

}
