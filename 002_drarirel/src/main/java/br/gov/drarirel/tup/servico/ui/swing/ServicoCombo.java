/*
 * Combo of Servico values with no upstream input, since its chain input type is Void. Each servico
 * is shown as its code and name joined by " - ", so code 3 and name Limpeza give "3 - Limpeza".
 */
package br.gov.drarirel.tup.servico.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.ChainableCombo;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.servico.modelo.Servico;

public class ServicoCombo extends ChainableCombo<Void, Servico> {

    public ServicoCombo() {
        super(Servico.class, true);
    }

    @Override
    public Filter<Servico> getFilter(Void in) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected String getDescription(Servico servico) {
        return servico.getCodigo() + " - " + servico.getNome();
    }
}
