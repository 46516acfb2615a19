package app.layout.organic;

import app.layout.Endpoint;
import app.layout.NodeBox;
import app.layout.group.GroupBoundsCalculator;
import app.reflect.GraphItem;
import app.reflect.GraphView;

import java.awt.geom.Rectangle2D;

/**
 * A bounds calculator implementation that computes bounds using
 * the actual node bounds for empty group nodes
 * and the default algorithm for non empty group nodes.
 */
class EmptyGroupBounds extends GroupBoundsCalculator {

    private final OrganicLayouter owner;

    EmptyGroupBounds(final OrganicLayouter o) {
        owner = o;
    }

    public Rectangle2D calculateBounds(final Endpoint g, final GraphItem item, final GraphView ng) {
        // A non-empty group uses the default calculation. An empty one keeps its own node box.
        if (!ng.isEmpty()) {
            return super.calculateBounds(g, item, ng);
        } else {
            final NodeBox box = g.getNodeBounds(item);
            return new Rectangle2D.Double(
                                  box.getX(),
                                  box.getY(),
                                  box.getWidth(),
                                  box.getHeight());
        }
    }
}
