/*
 * Combo box of Cid values on the SimpleCombo base, labelling each item as its code, a dash and its
 * name.
 */
package br.gov.drarirel.tup.cid.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.SimpleCombo;
import br.gov.drarirel.tup.cid.modelo.Cid;

public class CidCombo extends SimpleCombo<Cid> {

    public CidCombo() {
        super(Cid.class, true);
    }

    @Override
    protected String getDescription(Cid cid) {
        return cid.getCodigo() + " - " + cid.getNome();
    }
}
