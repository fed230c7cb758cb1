/*
 * A combo box model over a fixed list of enum constants, optionally preceded by a null entry.
 * Storage, selection and listener registration are all delegated to an inner DefaultComboBoxModel.
 * The size is computed once, because nothing in this class adds or removes entries later.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.enumcombo;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class EnumListModel<E extends Enum<E>> implements ListModel, ComboBoxModel {

    private int size;

    private DefaultComboBoxModel innerComboModel;


    public EnumListModel(Enum<E>[] enums) {

        this(enums, true);
    }

    public EnumListModel(Enum<E>[] enums, boolean exibeOpcaoVazia) {

        innerComboModel = new DefaultComboBoxModel();

        if ( exibeOpcaoVazia ) {
            innerComboModel.addElement(null);
        }
        for (Enum<E> enumElement : enums) {
            innerComboModel.addElement(enumElement);
        }
        // For example, 3 constants with the empty option give size 4, with null at index 0 and the
        // constants at 1 to 3.
        size = exibeOpcaoVazia ? (enums.length + 1) : enums.length;
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
        innerComboModel.addListDataListener(listener);
    }

    @Override
    public Object getElementAt(int index) {
        return innerComboModel.getElementAt(index);
    }

    /**
     * Returns null at index 0 when the empty option is shown.
     */
    public E getEnumElementAt(int index) {
        return (E) getElementAt(index);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
        innerComboModel.removeListDataListener(listener);
    }

    @Override
    public Object getSelectedItem() {
        return innerComboModel.getSelectedItem();
    }

    @Override
    public void setSelectedItem(Object item) {
        // Delegating to the inner model lets it notify the listeners registered through
        // addListDataListener, so the combo box repaints the new selection.
        innerComboModel.setSelectedItem(item);
    }
}
