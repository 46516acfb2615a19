/*
 * Listener interface that receives a SelectionEvent through a single callback.
 */
package app.table;

import java.util.EventListener;

public interface Graph2DSelectionListener extends EventListener
{
    void onGraph2DSelectionEvent(SelectionEvent selectionevent);
}
