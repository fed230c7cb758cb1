/*
 * Multi-selection combo over Modalidade values. Each option is labelled with its code and name
 * joined by " - ", the same label format the Habilitacao combo uses.
 */
package br.gov.drarirel.tup.modalidade.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.multiselectioncombo.MultiselectionCombo;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;

public class ModalidadeList extends MultiselectionCombo<Modalidade> {

    public ModalidadeList() {
        super(Modalidade.class);
    }

    @Override
    public String getDescription(Modalidade modalidade) {
        return modalidade.getCodigo() + " - " + modalidade.getNome();
    }
}
