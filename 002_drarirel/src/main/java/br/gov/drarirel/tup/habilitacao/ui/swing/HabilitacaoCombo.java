/*
 * Single-choice combo for Habilitacao items. Each entry is labelled with the item's code and name
 * joined by " - ", so code 12 with name N shows as "12 - N".
 */
package br.gov.drarirel.tup.habilitacao.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.SimpleCombo;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

public class HabilitacaoCombo extends SimpleCombo<Habilitacao> {

    public HabilitacaoCombo() {
        super(Habilitacao.class, true);
    }

    @Override
    protected String getDescription(Habilitacao habilitacao) {
        return habilitacao.getCodigo() + " - " + habilitacao.getNome();
    }
}
