/*
 * Combo box of Cbo values on the SimpleCombo base, labelling each item as its code, a dash and its
 * name.
 */
package br.gov.drarirel.tup.cbo.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.SimpleCombo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;

public class CboCombo extends SimpleCombo<Cbo> {

    public CboCombo() {
        super(Cbo.class, true);
    }

    @Override
    protected String getDescription(Cbo cbo) {
        return cbo.getCodigo() + " - " + cbo.getNome();
    }
}
