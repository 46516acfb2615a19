/*
 * Keeps a node's out- and in-edges in two linked lists whose cells the edges hold, and serves them
 * through cursors. Some cursors walk these live lists, while edges(), successors() and the node
 * cursors walk freshly built lists that later edge changes do not affect. sortOutEdges rebuilds
 * the out list and re-links each edge to its new cell.
 */
package app.reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.layout.Endpoint;
import app.layout.NodeBox;

/**
 * A node of an {@link Endpoint}: its ordered out- and in-edge lists and its box.
 */
public class GraphItem extends NodeBox implements Node {
    final GraphModel graph;
    final int index;
    final MutableList out = new MutableList();
    final MutableList in = new MutableList();

    GraphItem(GraphModel graph, int index) {
        // A new node's box starts at the origin with zero size.
        super(0, 0, 0, 0);
        this.graph = graph;
        this.index = index;
    }

    public int index() {
        return index;
    }

    public Endpoint getGraph() {
        return (Endpoint) graph;
    }

    public Endpoint data() {
        return getGraph();
    }

    public EdgeInfo firstOutEdge() {
        return out.isEmpty() ? null : (EdgeInfo) out.firstNode().value;
    }

    public EdgeInfo lastOutEdge() {
        return out.isEmpty() ? null : (EdgeInfo) out.lastNode().value;
    }

    public EdgeInfo firstInEdge() {
        return in.isEmpty() ? null : (EdgeInfo) in.firstNode().value;
    }

    public int outDegree() {
        return out.size();
    }

    public int inDegree() {
        return in.size();
    }

    public NodeCursor outEdges() {
        return new NodeCursor(out);
    }

    /**
     * Returns a cursor over the in- and out-edges of this node; a self-loop comes once.
     */
    public NodeCursor edges() {
        // A self-loop sits in both lists, so it is taken from the in list and skipped in the out
        // list.
        MutableList all = new MutableList();
        all.appendAll(in);
        for (ListNode n = out.firstNode(); n != null; n = n.next) {
            if (!((EdgeInfo) n.value).isSelfLoop()) {
                all.appendNode(n.value);
            }
        }
        return new NodeCursor(all);
    }

    /**
     * Puts the out-edges in the order of the comparator.
     */
    public void sortOutEdges(Comparator comparator) {
        // The edges are copied out first, because clear drops every cell of the out list.
        ArrayList edges = new ArrayList(out);
        Collections.sort(edges, comparator);
        out.clear();
        for (int i = 0; i < edges.size(); i++) {
            EdgeInfo e = (EdgeInfo) edges.get(i);
            // Each edge must hold its new cell, or nextOutEdge and GraphModel's edge removal would
            // work on a cell no longer in the list.
            e.outCell = out.appendNode(e);
        }
    }

    /**
     * Returns the targets of the out-edges, in out-edge order.
     */
    public MutableList successors() {
        MutableList result = new MutableList();
        for (ListNode n = out.firstNode(); n != null; n = n.next) {
            result.appendNode(((EdgeInfo) n.value).target);
        }
        return result;
    }

    private MutableList predecessors() {
        MutableList result = new MutableList();
        for (ListNode n = in.firstNode(); n != null; n = n.next) {
            result.appendNode(((EdgeInfo) n.value).source);
        }
        return result;
    }

    /**
     * This cursor walks the live list, so edge changes made while it runs show through it.
     */
    public EdgeCursor outgoingEdges() {
        return new EdgeCursor(out);
    }

    public EdgeCursor incomingEdges() {
        return new EdgeCursor(in);
    }

    /**
     * A target appears once per out-edge, so parallel edges repeat it.
     */
    public NodeCursor outgoingNodes() {
        return new NodeCursor(successors());
    }

    public NodeCursor incomingNodes() {
        return new NodeCursor(predecessors());
    }

    public String toString() {
        return "n" + index;
    }
}
