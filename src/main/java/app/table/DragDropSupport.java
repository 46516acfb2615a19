package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

import app.reflect.GraphItem;

/**
 * Drag and drop of graph items: the flavor they travel in and the item dragged from here.
 */
class DragDropSupport {
    /**
     * All items travel in this one flavor. The accept checks take the flavor as an argument, so
     * callers can test it against any flavor.
     */
    private static final DataFlavor FLAVOR = new DataFlavor(GraphItem.class, "Graph item");

    private Object draggedItem;

    static DataFlavor getFlavor() {
        return FLAVOR;
    }

    static boolean canAcceptDrag(final DropTargetDragEvent e, final DataFlavor flavor) {
        return e.isDataFlavorSupported(flavor);
    }

    static boolean canAcceptDrop(final DropTargetDropEvent e, final DataFlavor flavor) {
        return e.isDataFlavorSupported(flavor);
    }

    static void setDraggedItem(final DragDropSupport support, final Object item) {
        support.draggedItem = item;
    }

    /**
     * Returns the item the transferable carries in the flavor, or else the item dragged from
     * here.
     */
    Object getTransferData(final Transferable t) {
        try {
            // A failed read falls back the same way as a missing flavor, so callers never see
            // these exceptions. The result is null while no item has been set.
            return t.isDataFlavorSupported(FLAVOR) ? t.getTransferData(FLAVOR) : draggedItem;
        } catch (UnsupportedFlavorException | IOException e) {
            return draggedItem;
        }
    }
}
