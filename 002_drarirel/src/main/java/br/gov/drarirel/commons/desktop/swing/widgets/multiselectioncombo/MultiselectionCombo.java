/*
 * A scrollable list panel that allows several separate ranges of items to be selected, with items
 * loaded through MultiselectionComboModel for a Filter. Subclasses supply getDescription, which
 * the renderer uses as each item's text. findByFilter remembers the last filter so update can run
 * it again. When iniciarPreenchido is true, the first ancestorAdded event loads the list with a
 * null filter and then removes its own listener. getValue reads the first selected item and
 * getValues reads all of them.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.multiselectioncombo;

import br.gov.drarirel.commons.desktop.swing.widgets.VisualBag;
import br.gov.drarirel.commons.model.Filter;

import java.awt.Component;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public abstract class MultiselectionCombo<X> extends JPanel implements VisualBag<X> {

    /**
     * Cached once the list has its model and selection mode, and used by getValues and setValue.
     */
    private ListSelectionModel selectionModel;

    private MultiselectionComboModel<X> model;

    private javax.swing.JList innerJList;

    private javax.swing.JScrollPane mainScrollPane;

    private Filter<X> ultimoFiltro;

    /**
     * Separates "never searched" from "searched with a null filter", since null is a valid filter;
     * update relies on it.
     */
    private boolean ultimoFiltroSetado;

    public MultiselectionCombo(Class<X> klass) {

        this(klass, true);
    }

    public MultiselectionCombo(Class<X> klass, boolean iniciarPreenchido) {

        // Must run first, because innerJList is created there.
        initComponents();

        model = new MultiselectionComboModel<X>(klass);
        innerJList.setModel(model);
        innerJList.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        selectionModel = innerJList.getSelectionModel();

        ListCellRenderer currentCellRenderer = innerJList.getCellRenderer();
        MultiselectionRenderer renderer = new MultiselectionRenderer(currentCellRenderer);
        innerJList.setCellRenderer(renderer);

        if (iniciarPreenchido) {
            // Loading waits for the first ancestorAdded event instead of the constructor; the
            // listener removes itself, so adding the panel to another container later does not
            // reload it.
            this.addAncestorListener(new AncestorListener() {

                public void ancestorAdded(AncestorEvent event) {
                    findByFilter(null);
                    removeAncestorListener(this);
                }

                public void ancestorMoved(AncestorEvent event) {
                }

                public void ancestorRemoved(AncestorEvent event) {
                }
            });
        }
    }

    private void initComponents() {

        mainScrollPane = new javax.swing.JScrollPane();
        innerJList = new javax.swing.JList();

        setName("Form"); // NOI18N

        mainScrollPane.setName("mainScrollPane"); // NOI18N

        innerJList.setName("innerJList"); // NOI18N
        mainScrollPane.setViewportView(innerJList);

        javax.swing.GroupLayout layout
                = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(mainScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(mainScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE));
    }

    /**
     * The filter is remembered before the model's updateContent creates and starts an
     * UpdateModelWorker for it.
     */
    public void findByFilter(Filter<X> filtro) {
        ultimoFiltro = filtro;
        ultimoFiltroSetado = true;
        model.updateContent(filtro);
    }

    /**
     * Returns the first, lowest-index selected item, or null when nothing is selected.
     */
    public X getValue() {
        X valor;
        int selectedIndex = innerJList.getSelectedIndex();

        if (selectedIndex == -1) {
            valor = null;
        } else {
            valor = (X) model.getElementAt(selectedIndex);
        }

        return valor;
    }

    /**
     * Checks every index against the selection model, so the result follows list order: with 0 and
     * 2 selected out of 4, it returns the items at 0 and 2. A new list is built on each call.
     */
    public Collection<? extends X> getValues() {

        Collection<X> valores = new LinkedList<X>();

        for (int i = 0; i < model.getSize(); i++) {
            if (selectionModel.isSelectedIndex(i)) {
                valores.add(model.getTypedElementAt(i));
            }
        }
        return valores;
    }

    public abstract String getDescription(X item);

    private class MultiselectionRenderer extends DefaultListCellRenderer {

        private ListCellRenderer baseRenderer;

        public MultiselectionRenderer(ListCellRenderer baseRenderer) {
            this.baseRenderer = baseRenderer;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            X x = (X) value;
            // Null items render as an empty string, so getDescription is never called with null.
            String description = x == null ? "" : getDescription(x);
            return baseRenderer.getListCellRendererComponent(list, description, index, isSelected, cellHasFocus);
        }
    }

    public ListModel getModel() {
        return model;
    }

    public ListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Empties the model directly and keeps the remembered filter, so a later update loads the
     * items again.
     */
    public void clear() {
        model.dataAvailable(Collections.EMPTY_LIST);
    }

    /**
     * Null clears the selection. An item that is not in the list throws IllegalArgumentException
     * with its text. Any other item replaces the whole selection with its single index, found by
     * equals.
     */
    public void setValue(X valor) {
        if (valor == null) {
            selectionModel.clearSelection();
        } else {
            int indice = model.indexOf(valor);
            if (indice == -1) {
                throw new IllegalArgumentException(String.valueOf(valor));
            }
            selectionModel.setSelectionInterval(indice, indice);
        }
    }

    /**
     * Does nothing until findByFilter has run at least once.
     */
    public void update() {
        if (this.ultimoFiltroSetado) {
            this.findByFilter(this.ultimoFiltro);
        }
    }
}
