/*
 * The list model behind MultiselectionCombo, wrapping a DefaultListModel. updateContent creates an
 * UpdateModelWorker with the element class, the filter and this model, then starts it; as a
 * ModelUpdater, this model takes the worker's results through dataAvailable. dataAvailable
 * replaces the whole content, which MultiselectionCombo.clear also uses with an empty list.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.multiselectioncombo;

import br.gov.drarirel.commons.desktop.swing.widgets.updateworker.ModelUpdater;
import br.gov.drarirel.commons.desktop.swing.widgets.updateworker.UpdateModelWorker;
import br.gov.drarirel.commons.model.Filter;

import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class MultiselectionComboModel<X> implements ListModel, ModelUpdater<X> {

    private DefaultListModel innerModel;

    /**
     * Passed to each UpdateModelWorker together with the filter.
     */
    private Class<X> klass;

    public MultiselectionComboModel(Class<X> klass) {
        innerModel = new DefaultListModel();
        this.klass = klass;
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
        innerModel.addListDataListener(listener);
    }

    @Override
    public Object getElementAt(int index) {
        return innerModel.elementAt(index);
    }

    public X getTypedElementAt(int index) {
        return (X) innerModel.elementAt(index);
    }

    @Override
    public int getSize() {
        return innerModel.getSize();
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
        innerModel.removeListDataListener(listener);
    }

    public void dataAvailable(Collection<? extends X> data) {
        // The list is emptied first and then refilled one item at a time, so listeners get a
        // removal event followed by one addition event per item.
        innerModel.removeAllElements();

        for (X x : data) {
            innerModel.addElement(x);
        }
    }

    public void updateContent(Filter<X> filtro) {
        new UpdateModelWorker<X>(klass, filtro, this).execute();
    }

    public boolean contains(X element) {
        return innerModel.contains(element);
    }

    /**
     * Matches by equals and returns -1 when the element is absent; setValue relies on that -1.
     */
    public int indexOf(X element) {
        return innerModel.indexOf(element);
    }
}
