package app.reflect;

import java.util.ArrayList;

/**
 * A list of nodes.
 */
public class NodeList extends ArrayList<Node> {
    public NodeList() {
    }

    public NodeList(Node first) {
        add(first);
    }

    /**
     * Adds the nodes the cursor covers, from its position on.
     */
    public void addAll(NodeCursor cursor) {
        // Leaves the cursor past the end, no longer valid.
        for (; cursor.hasNext(); cursor.advance()) {
            add(cursor.current());
        }
    }
}
