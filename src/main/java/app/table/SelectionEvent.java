package app.table;

import java.util.EventObject;

/**
 * Tells that the selection of a view has changed.
 */
public class SelectionEvent extends EventObject {
    /**
     * EventObject rejects a null source with an IllegalArgumentException.
     */
    public SelectionEvent(final Object source) {
        super(source);
    }
}
