/*
 * Combo box whose items are loaded from a Filter through its SimpleComboModel and shown as text
 * from the subclass's getDescription. findByFilter hands the filter to the model and remembers it,
 * so update can run the same query again; before the first findByFilter, update does nothing.
 * setValue accepts only values already in the model, or null when the model shows the empty
 * option, which SimpleComboModel turns on.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simplecombo;

import br.gov.drarirel.commons.desktop.swing.widgets.VisualBag;
import br.gov.drarirel.commons.model.Filter;

import java.awt.Component;
import java.util.Collections;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.jdesktop.swingx.decorator.HighlighterFactory;

public abstract class SimpleCombo<X> extends JComboBox implements VisualBag<X> {

	/**
	 * Last filter given to findByFilter; the flag below tells a remembered null filter apart from
	 * no query at all.
	 */
	private Filter<X> lastFilter;
	private boolean lastFilterSetted;

	public SimpleCombo(Class<X> klass) {
		this(klass,false);
	}
	public SimpleCombo(Class<X> klass, boolean startFilled) {
		super(new SimpleComboModel<X>(klass));

		// The default renderer is wrapped, so each item is drawn as its description text with the
		// look-and-feel's own cell component.
		ListCellRenderer renderer = super.getRenderer();
		setRenderer(new SimpleComboRenderer(renderer));

		// With startFilled, the unfiltered query runs once, when the combo first gets an ancestor;
		// the listener then removes itself, so later re-parenting does not reload.
		if (startFilled){
			addAncestorListener(new AncestorListener() {

				@Override
				public void ancestorAdded(AncestorEvent event) {
					findByFilter(null);
					removeAncestorListener(this);
				}

				@Override
				public void ancestorMoved(AncestorEvent event) {
				}

				@Override
				public void ancestorRemoved(AncestorEvent event) {
				}
			});
		}

	}

	@Override
	public void setModel(ComboBoxModel aModel) {
		// Other models are rejected because getSimpleComboModel, findByFilter and setValue cast
		// the model to SimpleComboModel.
		if (! (aModel instanceof SimpleComboModel)){
			throw new IllegalArgumentException(SimpleCombo.class.getName() + " can only accept " + SimpleComboModel.class.getName() + " models.");
		}
		super.setModel(aModel);
	}

	public SimpleComboModel<X> getSimpleComboModel(){
		return (SimpleComboModel<X>) getModel();
	}

	protected abstract String getDescription(X elemento);

	@Override
	public X getValue() {

		return (X) super.getModel().getSelectedItem();
	}

	/**
	 * Seta o comboBox de acordo com o filtro.
	 *
	 * @param filtro passe <code>null</code> se não houver filtro
	 */
	@Override
	public void findByFilter(Filter<X> filtro){
		((SimpleComboModel<X>)getModel()).findByFilter(filtro);

        this.lastFilterSetted = true;
        this.lastFilter = filtro;
    }

	@Override
	public void setValue(X valor) {
		// Null clears the selection (index -1) only when the empty option is shown, else it
		// throws. A non-null value must be found by the model's equals-based index lookup;
		// otherwise an IllegalArgumentException carrying its string form is thrown.
		SimpleComboModel<X> modelo = (SimpleComboModel<X>)getModel();

		if (valor == null){

			if (! modelo.isExibeOpcaoVazia()){

				throw new IllegalArgumentException((String)null);
			}

			setSelectedIndex(-1);
		}else{

			boolean contem = modelo.contains(valor);
			if(! contem){

				throw new IllegalArgumentException(String.valueOf(valor));
			}

			modelo.setSelectedItem(valor);
		}
	}

	private class SimpleComboRenderer extends BasicComboBoxRenderer{

		private ListCellRenderer baseRenderer;

		public SimpleComboRenderer(ListCellRenderer baseRenderer) {
			this.baseRenderer = baseRenderer;
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

			X x = (X)value;
			// Null, the empty option, is drawn as an empty string.
			String description = x == null?"":getDescription(x);

			Component listCell = baseRenderer.getListCellRendererComponent(list, description, index, isSelected, cellHasFocus);

			// Unselected rows at even indexes (0, 2, 4) get a gray background. The closed combo's
			// display cell has index -1, and -1 % 2 is -1, so it is never striped.
			if ( (!isSelected) && index % 2 == 0 ){
				listCell.setBackground(HighlighterFactory.GENERIC_GRAY);
			}

			return listCell;
		}


	}

	@Override
	public void clear() {
		// Loads an empty result; when the empty option is on, the null entry is still added.
		getSimpleComboModel().dataAvailable(Collections.EMPTY_LIST );
	}
	@Override
	public void update() {
		// Runs the last query again, a null filter included.
		if (lastFilterSetted){
			findByFilter(lastFilter);
		}
	}

}
