package app.reflect;

/**
 * The structure of a graph: nodes in creation order and edges with the newest first. Each node
 * and edge is one object for its whole life; edge indices stay dense.
 */
public abstract class GraphModel {
    private final MutableList nodes = new MutableList();
    private final MutableList edges = new MutableList();

    public GraphItem createNode() {
        // The index is the count before appending, so nodes are numbered 0, 1, 2 in creation
        // order.
        GraphItem v = new GraphItem(this, nodes.size());
        nodes.appendNode(v);
        return v;
    }

    /**
     * Creates an edge that becomes the first out-edge of the source, the first in-edge of the
     * target and the first edge of the graph.
     */
    public EdgeInfo createEdge(GraphItem source, GraphItem target) {
        return insertEdge(source, null, target, null, 0, 0);
    }

    /**
     * Creates an edge placed before (0) or after (1) the reference edges in the out-edge list of
     * the source and the in-edge list of the target; a null reference places it first.
     */
    public EdgeInfo insertEdge(GraphItem source, EdgeInfo refOut, GraphItem target, EdgeInfo refIn, int dOut, int dIn) {
        // The new edge takes the index equal to the count before it is added.
        EdgeInfo e = new EdgeInfo(source, target, edges.size());
        // Inserting at the front keeps the newest edge first in the graph's list.
        e.cell = edges.insertBefore(e, edges.firstNode());
        e.outCell = place(source.out, e, refOut == null ? null : refOut.outCell, dOut);
        e.inCell = place(target.in, e, refIn == null ? null : refIn.inCell, dIn);
        return e;
    }

    /**
     * Re-links the edge: its new source is the source of refOut, its new target the target of
     * refIn, and it is placed before (0) or after (1) these edges in their lists.
     */
    public void changeEdge(EdgeInfo e, EdgeInfo refOut, EdgeInfo refIn, int dOut, int dIn) {
        // refOut and refIn must not be null. The edge's index and its cell in the graph's list
        // stay unchanged.
        e.source.out.removeNode(e.outCell);
        e.target.in.removeNode(e.inCell);
        e.source = refOut.source;
        e.target = refIn.target;
        e.outCell = place(e.source.out, e, refOut.outCell, dOut);
        e.inCell = place(e.target.in, e, refIn.inCell, dIn);
    }

    /**
     * Any d other than 0 places after ref. After the last cell ref.next is null, so the edge is
     * appended.
     */
    private static ListNode place(MutableList list, EdgeInfo e, ListNode ref, int d) {
        if (ref == null) {
            return list.insertBefore(e, list.firstNode());
        }
        return list.insertBefore(e, d == 0 ? ref : ref.next);
    }

    public void removeEdge(EdgeInfo e) {
        edges.removeNode(e.cell);
        e.source.out.removeNode(e.outCell);
        e.target.in.removeNode(e.inCell);
        // the edge with the highest index takes the freed one
        for (ListNode n = edges.firstNode(); n != null; n = n.next) {
            // After removal the count equals the highest index. Removing index 0 from 0, 1, 2
            // leaves count 2, so the edge with index 2 takes 0. Removing the highest edge matches
            // nothing.
            if (((EdgeInfo) n.value).index == edges.size()) {
                ((EdgeInfo) n.value).index = e.index;
            }
        }
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    public NodeCursor nodes() {
        return new NodeCursor(nodes);
    }

    public NodeCursor edges() {
        // Both cursors walk the live lists.
        return new NodeCursor(edges);
    }

    public EdgeInfo[] getEdgeArray() {
        return (EdgeInfo[]) edges.toArray(new EdgeInfo[edges.size()]);
    }

    public EdgeInfo firstEdge() {
        return edges.isEmpty() ? null : (EdgeInfo) edges.firstNode().value;
    }

    public GraphItem firstNode() {
        return nodes.isEmpty() ? null : (GraphItem) nodes.firstNode().value;
    }

    public GraphItem secondNode() {
        // Null when there are fewer than two nodes.
        return nodes.size() < 2 ? null : (GraphItem) nodes.firstNode().next.value;
    }
}
