/*
 * Version type for ProcedimentoRENASES; all fields and ordering are inherited.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

public class VersaoProcedimentoRENASES
		extends
			AbstractVersaoProcedimentoRENASESTUSS<VersaoProcedimentoRENASES, ProcedimentoRENASES> {

	private static final long serialVersionUID = 2006L;

}
