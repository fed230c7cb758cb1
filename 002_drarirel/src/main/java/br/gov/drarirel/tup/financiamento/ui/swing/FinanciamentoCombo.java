/*
 * Drop-down of Financiamento items, each shown as code and name, such as "2 - Teste" for code 2.
 * Its input type is Void, so it sits at the head of a chain and takes no value from an upstream
 * combo.
 */
package br.gov.drarirel.tup.financiamento.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.ChainableCombo;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;

public class FinanciamentoCombo extends ChainableCombo<Void, Financiamento> {

    public FinanciamentoCombo() {
        super(Financiamento.class, true);
    }

    @Override
    protected String getDescription(Financiamento financiamento) {
        return String.format("%s - %s", financiamento.getCodigo(), financiamento.getNome());
    }

    @Override
    public Filter<Financiamento> getFilter(Void in) {
        throw new UnsupportedOperationException("Not supported yet."); // Não possui relação com nenhum combo.
    }
}
