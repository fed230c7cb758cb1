/*
 * ListModel that hands storage, selection and change events to an inner DefaultComboBoxModel, so
 * the same class backs SimpleList and, through SimpleComboModel, SimpleCombo. findByFilter starts
 * an UpdateModelWorker with the element class and the filter, and that worker returns results
 * through dataAvailable, which replaces the contents. Listeners registered here are attached to
 * the inner model and get its events directly.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simplelist;

import br.gov.drarirel.commons.desktop.swing.widgets.updateworker.ModelUpdater;
import br.gov.drarirel.commons.desktop.swing.widgets.updateworker.UpdateModelWorker;
import br.gov.drarirel.commons.model.Filter;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Logger;

public class SimpleListModel<X> implements ListModel, ModelUpdater<X> {

	/**
	 * Element class given to every UpdateModelWorker.
	 */
	private Class<X> klass;

	private static final Logger log = Logger.getLogger(SimpleListModel.class);

	private DefaultComboBoxModel innerComboModel;

	public SimpleListModel(Class<X> klass){
		this.klass = klass;

		this.innerComboModel = new DefaultComboBoxModel();
	}

	public void findByFilter(Filter<X> filtro){

		// Each call starts a separate worker; the contents are replaced only in dataAvailable.
		log.debug("Setou filtro");

		//faz o trabalho
		new UpdateModelWorker<X>(klass, filtro, this).execute();

	}

	public X getValue() {
		return (X) this.innerComboModel.getSelectedItem();
	}


	public void setSelectedItem(Object anItem) {
		this.innerComboModel.setSelectedItem(anItem);
	}

	public Object getSelectedItem() {
		return this.innerComboModel.getSelectedItem();
	}

	@Override
	public int getSize() {
		return innerComboModel.getSize();
	}

	@Override
	public Object getElementAt(int index) {
		return innerComboModel.getElementAt(index);
	}

	@Override
	public void addListDataListener(ListDataListener l) {
		innerComboModel.addListDataListener(l);
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		innerComboModel.removeListDataListener(l);
	}

	public void removeAllElements() {
		innerComboModel.removeAllElements();
	}

	@Override
	public void dataAvailable(Collection<? extends X> data) {

		// The guard avoids building the message when debug is off. Data must not be null, because
		// size and the loop both read it.
		if (log.isDebugEnabled()) {
			log.debug("chegaram dados: " + data.size());
		}

		// Clearing first makes each load replace the contents instead of adding to them; the inner
		// model's selection is cleared as well.
		this.innerComboModel.removeAllElements();

		// The null empty option always sits at index 0, so three results with the option on give a
		// size of 4.
		if (isExibeOpcaoVazia()) {
			innerComboModel.addElement(null);
		}

		for (X x : data) {
			innerComboModel.addElement(x);
		}
	}

	/**
	 * Package-private flag, false by default and set to true by SimpleComboModel. It is read in
	 * dataAvailable, so a change takes effect from the next load.
	 */
	boolean exibeOpcaoVazia;

	public boolean isExibeOpcaoVazia() {
		return exibeOpcaoVazia;
	}

	public void setExibeOpcaoVazia(boolean exibeOpcaoVazia) {
		this.exibeOpcaoVazia = exibeOpcaoVazia;
	}

	public boolean contains(X element) {

		// Membership uses equals, through the inner model's index lookup.
		int index = innerComboModel.getIndexOf(element);

		if (index != -1) {
			return true;
		}

		return false;
	}
}
