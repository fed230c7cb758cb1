/*
 * Combo box of the three Comparador values, built through EnumCombo, with IGUAL selected at
 * creation.
 */
package br.gov.drarirel.commons.desktop.swing.widgets;

import br.gov.drarirel.commons.desktop.swing.widgets.enumcombo.EnumCombo;

@SuppressWarnings("UnusedDeclaration")
public class ComparacaoCombo extends EnumCombo<ComparacaoCombo.Comparador> {

    public enum Comparador {
        MENOR_QUE, IGUAL, MAIOR_QUE
    }

    public ComparacaoCombo() {
        super(ComparacaoCombo.Comparador.values(), false);
        super.setSelectedItem(Comparador.IGUAL);
    }

}
