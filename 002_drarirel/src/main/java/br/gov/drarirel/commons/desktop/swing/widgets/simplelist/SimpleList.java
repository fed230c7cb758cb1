/*
 * Single-selection list that works like SimpleCombo and is backed by SimpleListModel. findByFilter
 * starts a load and remembers the filter for update. getValue and setValue convert between the
 * selected index and element values.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simplelist;

import br.gov.drarirel.commons.desktop.swing.widgets.VisualBag;
import br.gov.drarirel.commons.model.Filter;

import java.util.Collections;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class SimpleList<X> extends JList implements VisualBag<X> {

    private Filter<X> lastFilter;
    private boolean lastFilterSetted;

    public SimpleList(Class<X> klass) {
        super(new SimpleListModel<X>(klass));
        super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public void setSelectionMode(int selectionMode) {
        super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public X getValue() {

        int selectedIndex = getSelectedIndex();
        X valor;
        // A negative index means nothing is selected and gives null. When the empty option is
        // shown, row 0 also gives null.
        if (selectedIndex >= 0) {

            valor = (X) super.getModel().getElementAt(selectedIndex);
        } else {
            valor = null;
        }

        return valor;
    }

    @Override
    public void findByFilter(Filter<X> filtro) {
        ((SimpleListModel<X>) getModel()).findByFilter(filtro);
        this.lastFilterSetted = true;
        this.lastFilter = filtro;
    }

    @Override
    public void setModel(ListModel aModel) {
        // Only a SimpleListModel is accepted, since getSimpleListModel and findByFilter cast to
        // it.
        if (!(aModel instanceof SimpleListModel)) {
            throw new IllegalArgumentException(getClass().getName() + " can only accept " + SimpleListModel.class.getName() + " models.");
        }
        super.setModel(aModel);
    }

    public SimpleListModel<X> getSimpleListModel() {
        return (SimpleListModel<X>) getModel();
    }

    @Override
    public void clear() {
        getSimpleListModel().dataAvailable(Collections.EMPTY_LIST);
    }

    @Override
    public void setValue(X valor) {
        SimpleListModel<X> modelo = getSimpleListModel();

        // Unlike the combo, null selects row 0, where dataAvailable puts the null empty option.
        // The flag is false by default here, so a plain list rejects null unless
        // setExibeOpcaoVazia(true) was called.
        if (valor == null) {

            if (!modelo.isExibeOpcaoVazia()) {

                throw new IllegalArgumentException((String) null);
            }

            setSelectedIndex(0);
        } else {

            boolean contem = modelo.contains(valor);
            if (!contem) {

                throw new IllegalArgumentException(String.valueOf(valor));
            }

            // setSelectedValue finds the row by equals and scrolls it into view.
            setSelectedValue(valor, true);
        }
    }

    @Override
    public void update() {
        if (this.lastFilterSetted) {
            findByFilter(this.lastFilter);
        }
    }
}
