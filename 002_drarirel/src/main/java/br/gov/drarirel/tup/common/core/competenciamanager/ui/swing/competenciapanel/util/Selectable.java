/*
 * Contract for items with a selected flag that a SelectionGroup coordinates.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.util;

public interface Selectable {

	boolean isSeletcted();

	void setSeletcted(boolean selecionado);

	void setGroup(SelectionGroup<? extends Selectable> group);
}
