/*
 * Walks edges as its base cursor does, returning each element typed as an Edge.
 */
package app.reflect;

/**
 * A cursor over edges.
 */
public class EdgeCursor extends ItemCursor {
    public EdgeCursor(MutableList list) {
        super(list);
    }

    public Edge current() {
        return (Edge) node.value;
    }
}
