/*
 * Multi-selection combo of Detalhe items whose entries read as code, dash, name, so code 7 with
 * name Teste shows as "7 - Teste".
 */
package br.gov.drarirel.tup.detalhe.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.multiselectioncombo.MultiselectionCombo;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;

public class DetalheList extends MultiselectionCombo<Detalhe> {

    public DetalheList() {
        super(Detalhe.class, true);

    }

    @Override
    public String getDescription(Detalhe detalhe) {
        return String.format("%s - %s", detalhe.getCodigo(), detalhe.getNome());
    }
}
