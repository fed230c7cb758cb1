/*
 * Faces converter for ProcedimentoRENASES; it supplies only the entity class to the generic
 * AbstractObjetoConverter.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.ui.jsf.AbstractObjetoConverter;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;

public class RenasesConverter extends AbstractObjetoConverter<ProcedimentoRENASES> {

	@Override
	protected Class<? extends Objeto<Integer>> getKlass() {
		return ProcedimentoRENASES.class;
	}

}
