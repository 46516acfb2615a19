/*
 * Ties an edge to a node in an EventQueue: the private constructor inserts the edge into the queue
 * and keeps the node that comes back. Static accessors read or replace the position, index, node
 * and owner. release removes the node held at that moment from the owning queue.
 */
package graph.layout.routing;

import app.reflect.EdgeInfo;
import app.reflect.ListNode;

/**
 * Handle for the node that an EventQueue keeps for an edge.
 */
class EventHandle {
    private final EventQueue owner;
    private final int index;
    private ListNode node;
    private double position;

    private EventHandle(EdgeInfo edgeInfo, EventQueue queue, int type) {
        this.owner = queue;
        this.index = type;
        this.node = queue.insert(edgeInfo);
    }

    private void removeFromOwner() {
        this.owner.remove(this.node);
    }

    EventHandle(EdgeInfo edgeInfo, EventQueue queue, int type, HandleAccess access) {
        this(edgeInfo, queue, type);
    }

    static double setPosition(EventHandle handle, double value) {
        return handle.position = value;
    }

    static double getPosition(EventHandle handle) {
        return handle.position;
    }

    static int getIndex(EventHandle handle) {
        return handle.index;
    }

    static ListNode setNode(EventHandle handle, ListNode node) {
        return handle.node = node;
    }

    static EventQueue getOwner(EventHandle handle) {
        return handle.owner;
    }

    /**
     * The node removed here is the one most recently stored, so after setNode it is the
     * replacement and not the node inserted at construction.
     */
    static void release(EventHandle handle) {
        handle.removeFromOwner();
    }
}
