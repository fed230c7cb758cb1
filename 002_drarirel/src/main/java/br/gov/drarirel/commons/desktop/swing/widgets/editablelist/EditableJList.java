/*
 * A Swing panel that shows a list of items with an edit button and a delete button, and reports
 * each change to its registered listeners. Items enter through addElement or addElements and leave
 * through clear, the delete action or the edit action. Each of these first changes listModel and
 * then sends an Added, Deleted or EditionStarted event to every listener, so listeners always see
 * the list already updated. The button actions are looked up in the ApplicationContext action map
 * by method name, so appContext must be set before initComponents runs. A selection listener keeps
 * the buttons enabled only when their action can work.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.editablelist;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.application.Action;
import org.jdesktop.application.ApplicationContext;

/**
 * Lista cujos itens podem ser removidos ou enviados para edicao.
 */
public class EditableJList<X> extends JPanel {

    private ApplicationContext appContext;

    /**
     * Holds the items that jList displays; every add and remove in this class goes through it.
     */
    private DefaultListModel listModel;

    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private List<EditableJListListener<X>> listeners;

    private javax.swing.JButton deleteButton;

    private javax.swing.JButton editButton;

    private javax.swing.JList jList;

    private javax.swing.JScrollPane listScrollPane;

    public EditableJList(ApplicationContext appContext) {

        // Must come before initComponents, which reads it through getAppContext.
        this.appContext = appContext;
        initComponents();
        listeners = new LinkedList<EditableJListListener<X>>();

        //Garante comportamento de botoes habilitados/desabilitados
        jList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Adjusting events are skipped, so the buttons update once per finished selection
                // gesture.
                if (!e.getValueIsAdjusting()) {
                    if (jList.isSelectionEmpty()) {
                        deleteButton.setEnabled(false);
                        editButton.setEnabled(false);
                    } else {
                        deleteButton.setEnabled(true);
                        // Edit is enabled only for exactly one selected item, because
                        // editSelectedItem uses getSelectedValue and getSelectedIndex, which see
                        // only the first selection; selecting 3 items enables delete and disables
                        // edit.
                        boolean habilitarEdicao = jList.getSelectedIndices().length == 1;
                        editButton.setEnabled(habilitarEdicao);
                    }
                }
            }
        });
    }

    private void initComponents() {

        // The keys used below must match the @Action method names exactly as spelled, or the
        // buttons get no action.
        javax.swing.ActionMap actionMap = getAppContext().getActionMap(EditableJList.class, this);

        listScrollPane = new javax.swing.JScrollPane();
        listModel = new DefaultListModel<X>();
        jList = new javax.swing.JList(listModel);
        deleteButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();

        setName("Form"); // NOI18N

        listScrollPane.setName("listScrollPane"); // NOI18N

        jList.setName("jList"); // NOI18N
        listScrollPane.setViewportView(jList);

        deleteButton.setAction(actionMap.get("deleteSelectectedItens")); // NOI18N
        deleteButton.setName("deleteButton"); // NOI18N

        editButton.setAction(actionMap.get("editSelectedItem")); // NOI18N
        editButton.setName("editButton"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The buttons sit right-aligned in a row under the full-width list; the flexible leading
        // gap absorbs any extra width.
        layout.setHorizontalGroup(//
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)//
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()//
                .addContainerGap(362, Short.MAX_VALUE)//
                .addComponent(editButton)//
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)//
                .addComponent(deleteButton))//
                .addComponent(listScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE) //
                );
        // Gives both buttons the same width, so the wider label sets the size of both.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{deleteButton, editButton});

        layout.setVerticalGroup(//
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)//
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()//
                .addComponent(listScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)//
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)//
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)//
                .addComponent(deleteButton)//
                .addComponent(editButton)))//
                );
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{deleteButton, editButton});

        // Nothing is selected yet, so both start disabled; the selection listener takes over from
        // here.
        deleteButton.setEnabled(false);
        editButton.setEnabled(false);

    }

    /**
     * Indices are visited from highest to lowest so each removal does not shift the ones still
     * pending: with [1, 3] selected, removing 3 first leaves index 1 valid, while ascending order
     * would remove 1 and then reach what was index 4. Each removed item fires its own Deleted
     * event, in descending index order.
     */
    @Action
    public void deleteSelectectedItens() {
        int[] selectedIndexes = jList.getSelectedIndices();
        for (int i = selectedIndexes.length - 1; i >= 0; i--) {
            X element = (X) listModel.getElementAt(selectedIndexes[i]);
            EditableJListEvent<X> evt = new EditableJListEvent<X>(EditableJListEvent.EventType.Deleted, element);
            listModel.removeElementAt(selectedIndexes[i]);
            warnListeners(evt);
        }
    }

    @Action
    public void editSelectedItem() {

        // The item is taken out of the list before listeners get EditionStarted, so a listener
        // that wants it back must add it again, which fires Added.
        X element = (X) jList.getSelectedValue();
        listModel.removeElementAt(jList.getSelectedIndex());
        EditableJListEvent<X> event = new EditableJListEvent<X>(EditableJListEvent.EventType.EditionStarted, element);
        warnListeners(event);
    }

    /**
     * Listeners are called in sequence on the caller's thread; an exception from one stops the
     * remaining ones.
     */
    private void warnListeners(EditableJListEvent<X> event) {
        for (EditableJListListener<X> listener : listeners) {
            listener.process(event);
        }
    }

    /**
     * Returns a snapshot copy, so later list changes do not show up in it. A non-empty list comes
     * back as a new ArrayList, while an empty one is the shared immutable empty list, so callers
     * must not add to the result.
     */
    public List<X> getElements() {
        ListModel listModel = jList.getModel();
        int size = listModel.getSize();
        List<X> elements;
        if (size != 0) {
            elements = new ArrayList<X>(size);
            for (int i = 0; i < size; i++) {
                X x = (X) listModel.getElementAt(i);
                elements.add(x);
            }
        } else {
            elements = Collections.EMPTY_LIST;
        }
        return elements;
    }

    public void addElement(X element) {
        // Added fires only after the element is appended, so listeners already see it in the list.
        listModel.addElement(element);
        EditableJListEvent<X> evt = new EditableJListEvent<X>(EditableJListEvent.EventType.Added, element);
        warnListeners(evt);
    }

    /**
     * Fires one Added event per element, in the collection's iteration order.
     */
    public void addElements(Collection<X> elements) {
        for (X element : elements) {
            addElement(element);
        }
    }

    public void clear() {
        // The snapshot is taken first so each Deleted event can still carry its item after the
        // model is emptied; events fire in list order, and an empty list fires none.
        Collection<X> elements = getElements();

        listModel.clear();

        for (X element : elements) {
            EditableJListEvent<X> evt = new EditableJListEvent<X>(EditableJListEvent.EventType.Deleted, element);
            warnListeners(evt);
        }

    }

    public void setListCellRenderer(ListCellRenderer cellRenderer) {
        jList.setCellRenderer(cellRenderer);
    }

    /**
     * No duplicate check is made; see the listeners field.
     */
    public void addListener(EditableJListListener<X> l) {
        listeners.add(l);
    }

    private ApplicationContext getAppContext() {
        return appContext;
    }
}
