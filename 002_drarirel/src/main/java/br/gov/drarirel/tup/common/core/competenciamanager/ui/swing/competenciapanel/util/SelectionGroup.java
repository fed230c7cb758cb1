/*
 * Keeps a set of Selectable members and lets at most one of them stay selected, remembering it in
 * one field. Members enter through add, which gives each one a back reference to the group and
 * unmarks any extra selected member. setSelected then moves the choice to a member that is already
 * marked selected and unmarks the previous one.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Gerencia um grupo de Selectables em que apenas um fica selecionado.
 */
public class SelectionGroup<X extends Selectable> {

	private Set<X> selectables = new HashSet<X>();

	private X selected;

	public SelectionGroup() {
	}

	public SelectionGroup(Collection<X> selectables) {
		this();
		addAll(selectables);
	}

	public SelectionGroup(SelectionGroup selectionGroup) {
		this(selectionGroup.selectables);
	}

	public SelectionGroup(X[] selectables) {
		this();
		for (int i = 0; i < selectables.length; i++) {
			add(selectables[i]);
		}
	}

	public X getSelected() {
		return selected;
	}

	/**
	 * Precondition: sel must be non-null, already in the group and already marked selected, or
	 * IllegalArgumentException is thrown; the old choice is unmarked only when it is a different
	 * object.
	 */
	public void setSelected(Selectable sel) {
		@SuppressWarnings("unchecked")
		X s = (X) sel;
		if (s == null || !contains(s) || !s.isSeletcted()) {
			throw new IllegalArgumentException(
					"setSelected deve recever um Selectable que faz parte do grupo e que já esteja selecionado.");
		}
		if (selected != null && selected != s) {
			selected.setSeletcted(false);
		}
		selected = s;
	}

	/**
	 * Example: adding a selected A and then a selected B keeps A as the choice and calls
	 * setSeletcted(false) on B, so only one member stays marked.
	 */
	public boolean add(X e) {
		e.setGroup(this);
		if (e.isSeletcted()) {
			if (selected == null) {
				selected = e;
			} else {
				e.setSeletcted(false);
			}
		}
		return selectables.add(e);
	}

	public boolean addAll(Collection<? extends X> c) {
		boolean mudouAlgum = false;
		for (X selectable : c) {
			mudouAlgum = add(selectable) || mudouAlgum;
		}
		return mudouAlgum;
	}

	public void clear() {
		selectables.clear();
		selected = null;
	}

	public boolean contains(X o) {
		return selectables.contains(o);
	}

	public boolean containsAll(Collection<?> c) {
		return selectables.containsAll(c);
	}

	public boolean isEmpty() {
		return selectables.isEmpty();
	}

	/**
	 * The selected field is cleared by identity, so removing the current choice leaves the group
	 * with no selection.
	 */
	public boolean remove(Object o) {
		if (selected == o) {
			selected = null;
		}
		return selectables.remove(o);
	}

	public boolean removeAll(Collection<?> c) {
		boolean morreuAlgum = false;
		for (Object object : c) {
			morreuAlgum = remove(object) || morreuAlgum;
		}
		return morreuAlgum;
	}

	public int size() {
		return selectables.size();
	}
}
