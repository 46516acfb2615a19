/*
 * When a drag from this source ends, clears the dragged item held by the shared drag support,
 * whatever the drop's outcome.
 */
package app.table;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragSourceEndListener extends DragSourceAdapter {

    DragSourceEndListener(DragDropSupport eventDispatcher) {
        support = eventDispatcher;
    }

    public void dragDropEnd(DragSourceDropEvent dragsourcedropevent) {
        DragDropSupport.setDraggedItem(support, null);
    }

    private final DragDropSupport support;
}
