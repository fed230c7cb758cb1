/*
 * Selection model for age combos. It stores only the selected index and converts between index and
 * age in months through two abstract mappings, so each subclass defines its own scale.
 */
package br.gov.drarirel.tup.common.util.ui.swing;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public abstract class IdadeComboModel extends AbstractListModel implements ComboBoxModel {

    /**
     * Index 0 is the initial selection, and it maps to null in both IdadeMinimaCombo and
     * IdadeMaximaCombo.
     */
    private int selectedIndex;

    protected IdadeComboModel() {
        this.selectedIndex = 0;
    }

    public Integer getSelectedItem() {
        return getElementAt(selectedIndex);
    }

    public Integer getElementAt(int index) {
        return index2idade(index);
    }

    protected abstract Integer index2idade(int index);

    protected abstract int idade2index(Number idade);

    /**
     * Accepts null or any Number and converts it through idade2index. It fires contentsChanged
     * with -1, -1, the Swing signal for a selection change, only when the index actually moves.
     */
    public void setSelectedItem(Object idadeEmMeses) {
        if (idadeEmMeses != null && !(idadeEmMeses instanceof Number)) {
            throw new IllegalArgumentException("Isso não é um número: " + idadeEmMeses);
        }
        Number idadeEmMesesNum = (Number) idadeEmMeses;
        int index = idade2index(idadeEmMesesNum);
        if (selectedIndex != index) {
            selectedIndex = index;
            fireContentsChanged(this, -1, -1);
        }
    }

    /**
     * Fixed at 122 entries, so indices run from 0 to 121.
     */
    public int getSize() {
        return 122;
    }



}
