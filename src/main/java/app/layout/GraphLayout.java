package app.layout;

import app.reflect.Edge;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;

/**
 * The layout of a graph: node boxes, edge layouts and labels.
 */
public interface GraphLayout {
    NodeBox getNodeLayout(GraphItem v);

    /**
     * Endpoint returns null for a node whose labels were never set.
     */
    NodeLabelLayout[] getNodeLabels(GraphItem v);

    EdgeLayout getEdgeLayout(Edge e);

    EdgeLabelLayout[] getEdgeLabels(EdgeInfo e);
}
