/*
 * A screen that is told its manager and exposes its underlying Kind component.
 */
package br.gov.drarirel.commons.desktop.swing.menu;

public interface View<Kind> {

    void setViewManager(ViewManager<Kind> viewManager);

    Kind getConcrete();

}
