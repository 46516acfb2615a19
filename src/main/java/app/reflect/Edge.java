package app.reflect;

/**
 * An edge of a graph.
 */
public interface Edge {
    Node source();

    Node target();
}
