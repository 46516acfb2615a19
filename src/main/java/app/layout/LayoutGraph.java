/*
 * Declares what a layouter reads and changes on a graph: its nodes, string-keyed data providers,
 * node boxes, edge layouts and bend insertion.
 */
package app.layout;

import app.geom.Point;
import app.reflect.DataProvider;
import app.reflect.Edge;
import app.reflect.Node;
import app.reflect.NodeCursor;

/**
 * A graph being laid out.
 */
public interface LayoutGraph {
    int nodeCount();

    Node firstNode();

    Node secondNode();

    NodeCursor nodes();

    DataProvider dataProvider(String key);

    NodeBox getNodeBox(Node v);

    EdgeLayout getEdgeLayout(Edge e);

    void setBendPoint(Edge e, Point p);
}
