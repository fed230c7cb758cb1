/*
 * Combo box listing every Sexo constant; the no-argument constructor includes the empty option,
 * the other lets callers choose.
 */
package br.gov.drarirel.tup.common.core.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.enumcombo.EnumCombo;
import br.gov.drarirel.tup.common.core.modelo.Sexo;

public class SexoCombo extends EnumCombo<Sexo> {

	private static final long serialVersionUID = 1L;
	
	public SexoCombo(boolean exibeOpcaoVazia) {
		super(Sexo.values(),exibeOpcaoVazia);
	}
	
	public SexoCombo() {
		this(true);
	}
}
