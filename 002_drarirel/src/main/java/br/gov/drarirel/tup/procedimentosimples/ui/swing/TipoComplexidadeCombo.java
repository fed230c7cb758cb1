/*
 * Drop-down offering every constant that TipoComplexidade.values() returns.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.enumcombo.EnumCombo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.TipoComplexidade;

public class TipoComplexidadeCombo extends EnumCombo<TipoComplexidade>{

    public TipoComplexidadeCombo() {
        super(TipoComplexidade.values());
    }

}
