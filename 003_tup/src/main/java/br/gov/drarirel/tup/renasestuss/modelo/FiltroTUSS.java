/*
 * Filter type that selects ProcedimentoTUSS by code or name and competency.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

import br.gov.drarirel.commons.model.Filter;

public class FiltroTUSS
		extends
			FiltroRenasesTuss<ProcedimentoTUSS>
		implements
			Filter<ProcedimentoTUSS> {
}
