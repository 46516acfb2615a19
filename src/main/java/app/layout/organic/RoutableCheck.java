package app.layout.organic;

import app.layout.Endpoint;
import app.reflect.GraphItem;
import app.reflect.NodeCursor;

/**
 * Checks whether the edges of a node can be routed, which a self-loop cannot; a routable node
 * needs the spacing of its layouter as clearance.
 */
class RoutableCheck implements Runnable {
    final GraphItem node;
    private final TimedLayouter owner;
    Double clearance;

    RoutableCheck(final TimedLayouter owner, final GraphItem node, final Endpoint graph) {
        this.owner = owner;
        this.node = node;
    }

    /**
     * Leaves clearance null when the node has a self-loop; otherwise it sets it to the spacing of
     * the owner.
     */
    public void run() {
        // edges() lists a self-loop once, through the in-edge list, so a single match is enough to
        // stop.
        for (NodeCursor c = node.edges(); c.ok(); c.next()) {
            if (c.edge().isSelfLoop()) {
                return;
            }
        }
        clearance = Double.valueOf(TimedLayouter.spacingOf(owner));
    }
}
