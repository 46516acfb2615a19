/*
 * A drop handler that refuses every drag-over. On drag entry and on drop it accepts only when the
 * shared drag support approves the event for its own data flavor. A dropped transferable is turned
 * into an object by that same support.
 */
package app.table;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

final class NodeDropTarget extends DropHandler {

    NodeDropTarget(DragDropSupport eventDispatcher, DragSourceEndListener dragsourceendlistener) {
        this(eventDispatcher);
    }

    private NodeDropTarget(DragDropSupport eventDispatcher) {
        this.support = eventDispatcher;
    }

    /**
     * Returns false for every drag-over event, so acceptance is decided only on entry and on drop.
     */
    public boolean acceptDragOver(DropTargetDragEvent droptargetdragevent) {
        return false;
    }

    public boolean acceptDragEnter(DropTargetDragEvent droptargetdragevent) {
        return DragDropSupport.canAcceptDrag(droptargetdragevent, DragDropSupport.getFlavor());
    }

    public boolean acceptDrop(DropTargetDropEvent droptargetdropevent) {
        return DragDropSupport.canAcceptDrop(droptargetdropevent, DragDropSupport.getFlavor());
    }

    protected Object transferToObject(Transferable transferable) {
        return support.getTransferData(transferable);
    }

    private final DragDropSupport support;
}
