package app.layout.organic;

import app.reflect.GraphItem;

/**
 * A point to route between, standing for a node of the routing graph.
 */
class RouteNode {
    private final GraphItem node;
    private final double x;
    /**
     * Only y can change after creation; x stays at the centre the node had.
     */
    private double y;

    RouteNode(final GraphItem node, final double x, final double y) {
        this.node = node;
        this.x = x;
        this.y = y;
    }

    double getX() {
        return x;
    }

    double getY() {
        return y;
    }

    void setY(final double y) {
        this.y = y;
    }

    GraphItem getNode() {
        return node;
    }
}
