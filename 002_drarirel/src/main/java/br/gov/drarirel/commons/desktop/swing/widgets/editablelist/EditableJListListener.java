/*
 * Callback that EditableJList invokes synchronously after each add, delete or edit-start.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.editablelist;

public interface EditableJListListener<X>
{
    public void process(EditableJListEvent<X> event);
}
