/*
 * Rubrica combo chained to a Financiamento. For each upstream Financiamento it builds a
 * FiltroRubrica restricted to that value. Each rubrica is shown as its code and name joined by " -
 * ".
 */
package br.gov.drarirel.tup.rubrica.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.ChainableCombo;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.rubrica.modelo.FiltroRubrica;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;

public class RubricaCombo extends ChainableCombo<Financiamento, Rubrica> {

    public RubricaCombo() {
        super(Rubrica.class);
        // Turns on the base combo's find-all option.
        super.setAllowFindAll(true);
    }

    @Override
    public Filter<Rubrica> getFilter(Financiamento in) {
        FiltroRubrica filtro = new FiltroRubrica();
        filtro.setFinanciamento(in);
        return (Filter) filtro;
    }

    @Override
    protected String getDescription(Rubrica rubrica) {
        return rubrica.getCodigo() + " - " + rubrica.getNome();
    }
}
