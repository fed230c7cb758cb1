/*
 * Registers views by id, as instances or as class names with arguments, and shows them.
 */
package br.gov.drarirel.commons.desktop.swing.menu;

public interface ViewManager<T> {

    void addView(String viewId, View<T> view);

    void addView(String viewId, String className, Object... args);

    void show(String viewId);

    void show(View<T> view);

}
