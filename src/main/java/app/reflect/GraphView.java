package app.reflect;

/**
 * A view over a set of nodes.
 */
public class GraphView {
    private final MutableList nodes;

    public GraphView(MutableList nodes) {
        // The list is kept rather than copied, so later changes to it show in the view.
        this.nodes = nodes;
    }

    public ItemCursor nodes() {
        return new ItemCursor(nodes);
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }
}
