/*
 * Declares the checks a drop target makes on drag enter, drag over and drop, and how it pulls data
 * out of drag and drop events.
 */
package app.table;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

public interface DropTargetHandler
{
    boolean canDragOver(DropTargetDragEvent dtde);

    boolean canDragEnter(DropTargetDragEvent dtde);

    boolean canDrop(DropTargetDropEvent dtde);

    Object getDragData(DropTargetDragEvent dtde);

    Object getDropData(DropTargetDropEvent dtde);
}
