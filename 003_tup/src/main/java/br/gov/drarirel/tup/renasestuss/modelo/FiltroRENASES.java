/*
 * Filter type that selects ProcedimentoRENASES by code or name and competency.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

import br.gov.drarirel.commons.model.Filter;

public class FiltroRENASES
		extends
			FiltroRenasesTuss<ProcedimentoRENASES>
		implements
			Filter<ProcedimentoRENASES> {
}
