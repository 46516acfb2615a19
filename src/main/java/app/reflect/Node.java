package app.reflect;

/**
 * A node of a graph.
 */
public interface Node {
    EdgeCursor outgoingEdges();

    EdgeCursor incomingEdges();

    NodeCursor outgoingNodes();

    NodeCursor incomingNodes();
}
