/*
 * JSF converter for ProcedimentoTUSS; the conversion logic is in AbstractObjetoConverter, and this
 * class only tells it which entity class, keyed by Integer, to handle.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.ui.jsf.AbstractObjetoConverter;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;

/**
 * Converter <i>JSF</i> de {@link ProcedimentoTUSS}.
 *
 */
public class TussConverter extends AbstractObjetoConverter<ProcedimentoTUSS> {

	@Override
	protected Class<? extends Objeto<Integer>> getKlass() {
		return ProcedimentoTUSS.class;
	}
	
	
}
