package graph.layout.routing;

import app.reflect.EdgeInfo;

/**
 * An event of a sweep segment: an edge meeting it at a position.
 */
class Event {
    final EdgeInfo edge;
    final double position;
    final byte index;
    final boolean flag;

    /**
     * All fields are final, so an event does not change once made.
     */
    Event(EdgeInfo edge, double position, byte index, boolean flag) {
        this.edge = edge;
        this.position = position;
        this.index = index;
        this.flag = flag;
    }
}
