/*
 * An immutable record of one change to an EditableJList: the kind of change and the item it
 * concerns.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.editablelist;

public class EditableJListEvent<X>
{
    /**
     * Deleted comes from the delete action and clear, Added from addElement, and EditionStarted
     * when the edit action takes an item out.
     */
    public enum EventType
    {
        Deleted,
        Added,
        EditionStarted;
    }

    private X sourceItem;

    private EventType eventType;

    public EditableJListEvent(EventType eventType, X eventSourceItem)
    {
        this.sourceItem = eventSourceItem;
        this.eventType = eventType;
    }

    public X getSourceItem()
    {
        return sourceItem;
    }

    public EventType getType()
    {
        return eventType;
    }
}
