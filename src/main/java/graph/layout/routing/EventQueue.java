package graph.layout.routing;

import app.reflect.EdgeInfo;
import app.reflect.ListNode;
import app.reflect.MutableList;

/**
 * The queue of edges waiting to be swept, in the order they were inserted.
 */
class EventQueue {
    final MutableList edges = new MutableList();

    /**
     * Keep the returned node, because remove takes it rather than the edge.
     */
    ListNode insert(EdgeInfo edge) {
        return edges.appendNode(edge);
    }

    void remove(ListNode node) {
        edges.removeNode(node);
    }
}
