package app.reflect;

/**
 * A node of a graph.
 */
public interface Node {
    EdgeCursor outgoingEdges();

    EdgeCursor incomingEdges();

    NodeCursor outgoingNodes();

    NodeCursor incomingNodes();

    /**
     * Returns the graph that holds the node and its data.
     */
    app.layout.Endpoint data();
}
