package app.reflect;

import app.layout.EdgeLayout;

/**
 * An edge of an {@link app.layout.Endpoint}.
 */
public class EdgeInfo implements Edge {
    GraphItem source;
    GraphItem target;
    /**
     * Dense edge index. Removing another edge can give this edge a new index.
     */
    int index;
    /**
     * The cells of this edge in the graph's edge list, the source's out-list and the target's
     * in-list. They let the edge be unlinked without a search.
     */
    ListNode cell;
    ListNode outCell;
    ListNode inCell;
    final EdgeLayout layout = new EdgeLayout();

    EdgeInfo(GraphItem source, GraphItem target, int index) {
        this.source = source;
        this.target = target;
        this.index = index;
    }

    public GraphItem source() {
        return source;
    }

    public GraphItem target() {
        return target;
    }

    public GraphItem getSource() {
        return source;
    }

    public GraphItem getTarget() {
        return target;
    }

    public int index() {
        return index;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    /**
     * Returns the next edge in the out-edge list of the source, or null after the last.
     */
    public EdgeInfo nextOutEdge() {
        // Follows the out cell, so the order is that of the source's out-list, also after
        // sortOutEdges.
        return outCell.next == null ? null : (EdgeInfo) outCell.next.value;
    }

    /**
     * Returns the previous edge in the out-edge list of the source, or null before the first.
     */
    public EdgeInfo prevOutEdge() {
        return outCell.prev == null ? null : (EdgeInfo) outCell.prev.value;
    }

    public EdgeLayout getLayout() {
        return layout;
    }

    public String toString() {
        // Nodes print as their index, e.g. "n0->n1".
        return source + "->" + target;
    }
}
