/*
 * A combo box listing a fixed set of enum constants, by default preceded by an empty null option,
 * showing each one by its MessageHelper description. The list is held by an EnumListModel. The
 * renderer turns each value into text and passes it to the look-and-feel's own renderer, so the
 * appearance stays the default one. getValue returns null when the empty option is selected.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.enumcombo;

import br.gov.drarirel.commons.util.MessageHelper;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class EnumCombo<E extends Enum<E>> extends JComboBox {

    public EnumCombo(Enum<E>[] enums) {
        this(enums, true);
    }

    public EnumCombo(Enum<E>[] enums, boolean exibeOpacaoVazia) {

        super(new EnumListModel<E>(enums, exibeOpacaoVazia));

        // The default renderer is captured before it is replaced so the wrapper can delegate to
        // it.
        ListCellRenderer renderer = super.getRenderer();
        setRenderer(new EnumComboRenderer(renderer));
    }

    /**
     * Null maps to the empty string, which is how the empty option appears; subclasses can
     * override this to change the texts.
     */
    protected String getEnumDescription(E e) {
        return e == null ? "" : MessageHelper.getEnumDescription(e);
    }

    public E getValue() {
        return (E) getSelectedItem();
    }

    private class EnumComboRenderer extends BasicComboBoxRenderer {

        private ListCellRenderer baseRenderer;

        public EnumComboRenderer(ListCellRenderer baseRenderer) {
            this.baseRenderer = baseRenderer;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            String description;
            // String values are shown as they are; anything else is treated as an E, including the
            // null of the empty option.
            if (value instanceof String) {
                description = (String) value;
            } else {
                E e = (E) value;
                description = getEnumDescription(e);
            }
            return baseRenderer.getListCellRendererComponent(list, description, index, isSelected, cellHasFocus);
        }
    }
}
