package app.reflect;

/**
 * A cursor over nodes or edges.
 */
public class NodeCursor extends ItemCursor {
    public NodeCursor(MutableList list) {
        super(list);
    }

    public Node current() {
        // The cast fails for edges, since EdgeInfo does not implement Node.
        return (Node) node.value;
    }

    public int degree() {
        // The size of the whole list, not the elements left.
        return size();
    }
}
