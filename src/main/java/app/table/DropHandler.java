/*
 * Turns AWT drop target events into calls to four abstract hooks. dragEnter and dragOver accept a
 * copy or move when the matching accept method agrees and reject otherwise. drop accepts, turns
 * the transferable into an object through transferToObject, stores it and reports whether it got
 * one.
 */
package app.table;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * A drop target that asks its subclass whether to accept a drag or a drop and what object the
 * dropped data stands for; the object of the last accepted drop is kept.
 */
abstract class DropHandler extends DropTargetAdapter implements DropTargetHandler {
    /**
     * Set on every accepted drop, even to null; a rejected drop leaves the previous value in
     * place.
     */
    protected Object dropped;

    public abstract boolean acceptDragOver(DropTargetDragEvent e);

    public abstract boolean acceptDragEnter(DropTargetDragEvent e);

    public abstract boolean acceptDrop(DropTargetDropEvent e);

    protected abstract Object transferToObject(Transferable t);

    public boolean canDragOver(final DropTargetDragEvent e) {
        return acceptDragOver(e);
    }

    public boolean canDragEnter(final DropTargetDragEvent e) {
        return acceptDragEnter(e);
    }

    public boolean canDrop(final DropTargetDropEvent e) {
        return acceptDrop(e);
    }

    /**
     * Converts during a drag without storing the result, so dropped changes only on drop.
     */
    public Object getDragData(final DropTargetDragEvent e) {
        return transferToObject(e.getTransferable());
    }

    public Object getDropData(final DropTargetDropEvent e) {
        return transferToObject(e.getTransferable());
    }

    public void dragEnter(final DropTargetDragEvent e) {
        if (canDragEnter(e)) {
            e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
        } else {
            e.rejectDrag();
        }
    }

    public void dragOver(final DropTargetDragEvent e) {
        if (canDragOver(e)) {
            e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
        } else {
            e.rejectDrag();
        }
    }

    public void drop(final DropTargetDropEvent e) {
        if (canDrop(e)) {
            // Accepting comes first because AWT expects a drop to be accepted before its data is
            // read.
            e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            dropped = getDropData(e);
            // A null conversion reports the drop as failed, yet dropped still becomes null.
            e.dropComplete(dropped != null);
        } else {
            e.rejectDrop();
        }
    }
}
