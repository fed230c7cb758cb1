/*
 * An enum combo offering every TipoOrigem constant, in declaration order.
 */
package br.gov.drarirel.tup.siasih.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.enumcombo.EnumCombo;
import br.gov.drarirel.tup.siasih.modelo.TipoOrigem;

public class TipoOrigemCombo extends EnumCombo<TipoOrigem> {

    public TipoOrigemCombo() {
        super(TipoOrigem.values());
    }
}
