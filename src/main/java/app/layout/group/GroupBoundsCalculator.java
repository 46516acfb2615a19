package app.layout.group;

import java.awt.geom.Rectangle2D;

import app.layout.Endpoint;
import app.layout.NodeBox;
import app.reflect.GraphItem;
import app.reflect.GraphView;
import app.reflect.ItemCursor;

/**
 * Computes the bounds of a group node from its children: the rectangle around their boxes, or
 * the box of the group itself when it has none.
 */
public class GroupBoundsCalculator {
    public Rectangle2D calculateBounds(Endpoint g, GraphItem group, GraphView children) {
        // Null until the first child has been seen.
        Rectangle2D bounds = null;
        for (ItemCursor c = children.nodes(); c.ok(); c.next()) {
            NodeBox box = g.getNodeBox(c.node());
            Rectangle2D r = new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
            if (bounds == null) {
                bounds = r;
            } else {
                // Grows the union in place, so the first child's rectangle object becomes the
                // result.
                bounds.add(r);
            }
        }
        // A group with no children keeps its own box.
        if (bounds == null) {
            NodeBox box = g.getNodeBox(group);
            bounds = new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
        }
        // Subclasses can change the result here.
        return finalizeBounds(g, group, children, bounds);
    }

    /**
     * Returns the final bounds of the group for the computed ones; these are kept as they are.
     */
    protected Rectangle2D finalizeBounds(Endpoint g, GraphItem group, GraphView children, Rectangle2D bounds) {
        return bounds;
    }
}
