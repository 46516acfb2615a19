/*
 * Takes a snapshot of every edge layout and later writes it back. capture clears both lists and
 * refills them, so a second call replaces the snapshot, and the two lists stay aligned by index.
 */
package app.util;

import java.util.ArrayList;

import app.layout.EdgeLayout;
import app.layout.Endpoint;
import app.reflect.EdgeInfo;
import app.reflect.NodeCursor;

/**
 * Records the edge layouts of a graph and puts them back later; node coordinates are not
 * recorded.
 */
public class GraphSnapshot {
    private final Endpoint graph;
    private final ArrayList edges = new ArrayList();
    private final ArrayList copies = new ArrayList();

    public GraphSnapshot(Endpoint g) {
        graph = g;
    }

    public void capture() {
        edges.clear();
        copies.clear();
        for (NodeCursor c = graph.edges(); c.ok(); c.next()) {
            EdgeLayout copy = new EdgeLayout();
            copy(graph.getEdgeLayout(c.edge()), copy);
            edges.add(c.edge());
            copies.add(copy);
        }
    }

    /**
     * If capture has never run, the lists are empty and nothing happens. The stored copies are
     * only read here, so restore can run any number of times.
     */
    public void restore() {
        for (int i = 0; i < edges.size(); i++) {
            copy((EdgeLayout) copies.get(i), graph.getEdgeLayout((EdgeInfo) edges.get(i)));
        }
    }

    /**
     * Clears the destination and rebuilds it from the two end points of the source, then adds each
     * of its bends in order.
     */
    private static void copy(EdgeLayout from, EdgeLayout to) {
        to.clear();
        to.addFirst(from.getTargetPoint());
        to.addLast(from.getSourcePoint());
        for (int i = 0; i < from.pointCount(); i++) {
            to.addPoint(from.getPoint(i).x, from.getPoint(i).y);
        }
    }
}
