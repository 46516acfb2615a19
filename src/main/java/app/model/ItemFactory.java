package app.model;

import java.util.Map;

import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.GraphModel;

/**
 * Creates the counterparts of nodes and edges when a graph is copied.
 */
public interface ItemFactory {
    GraphItem mapNode(GraphModel model, GraphItem item);

    EdgeInfo mapEdge(GraphModel model, GraphItem source, GraphItem target, EdgeInfo edge);

    GraphModel createFactory();

    void copyState(GraphModel from, GraphModel to);

    void copyMappedState(GraphModel from, GraphModel to, Map nodeMap, Map edgeMap);
}
