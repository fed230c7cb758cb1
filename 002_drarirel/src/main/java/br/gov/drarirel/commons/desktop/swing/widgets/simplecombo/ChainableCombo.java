/*
 * Links combo boxes into a chain in which each one's selection decides what the next one lists. A
 * selection fires the installed action, which passes the chosen item to the next selector's
 * warnChange. That selector builds a filter from the item with getFilter, reloads itself and
 * passes null onward, so the links after it reset. The link is set with chain; without it, a
 * selection goes nowhere.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simplecombo;

import br.gov.drarirel.commons.desktop.swing.widgets.ChainableSelector;
import br.gov.drarirel.commons.model.Filter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Evolução do SimpleCombo que se pode encadear com outros Choosers.
 *
 * In-> tipo do objeto que este monta-filtro receberá
 *
 */
public abstract class ChainableCombo<In, Out> extends SimpleCombo<Out> implements ChainableSelector<In, Out> {

	/**
	 * Selector told about this combo's selections; null until chain is called.
	 */
	private ChainableSelector<Out, ?> nextInChain;
	/**
	 * When false, a null input from the previous link empties this combo instead of querying with
	 * getFilter(null).
	 */
	private boolean allowFindAll;

	public ChainableCombo(Class<Out> klass) {
		this(klass, false);
	}

	public ChainableCombo(Class<Out> klass, boolean iniciarPreenchido){
		super(klass, iniciarPreenchido);

		// Every action event sends the current selection, which may be the null empty option, to
		// the next link.
		setAction(new AbstractAction(){

			@Override
			public void actionPerformed(ActionEvent e) {
				Out out = (Out) getSelectedItem(); 
				warnNext(out);
			}

		});
	}

	private void warnNext(Out out) {

		if (nextInChain != null){
			nextInChain.warnChange(out);
		}

	}
	public void chain(ChainableSelector<Out, ?> next){
		this.nextInChain = next;
	}

	public void warnChange(In in) {

        // A null input without allowFindAll removes every element, the empty option included, and
        // does not notify the next link.
        if ( in == null && ! allowFindAll ){
            this.getSimpleComboModel().removeAllElements();
        }else{
            // Otherwise the query runs through findByFilter, and warnNext(null) then reloads or
            // empties the links downstream for a null parent.
            Filter<Out> fitro = getFilter(in);
            findByFilter(fitro);
            warnNext(null);
        }

	}

	@Override
	public Out getValue() {
		return (Out) super.getModel().getSelectedItem();
	}

	/**
	 * Receives the previous link's value and must accept null when allowFindAll is set.
	 */
	public abstract Filter<Out> getFilter(In entity);

    public boolean isAllowFindAll() {
        return allowFindAll;
    }

    public void setAllowFindAll(boolean permiteConsultarTodos) {
        this.allowFindAll = permiteConsultarTodos;
    }

}
