/*
 * Combo box for picking an age in months from an IdadeComboModel. Each item is shown as the text
 * returned by FormatadorIdade.printIdade.
 */
package br.gov.drarirel.tup.common.util.ui.swing;

import br.gov.drarirel.tup.common.util.FormatadorIdade;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public abstract class IdadeCombo extends JComboBox {

    protected IdadeCombo(IdadeComboModel idadeComboModel) {
        super(idadeComboModel);

        // Keeps the default renderer and passes it the formatted text, so the default cell styling
        // stays. A null item is passed to printIdade as -1.
        final ListCellRenderer innerRenderer = getRenderer();
        ListCellRenderer renderer = new ListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Integer idade = value!=null?(Integer) value:-1;
                String val = FormatadorIdade.printIdade(idade);
                return innerRenderer.getListCellRendererComponent(list, val, index, isSelected, cellHasFocus);
            }
        };
        setRenderer(renderer);
    }

    public Integer getIdadeEmMeses() {
        return (Integer) getSelectedItem();
    }
}
