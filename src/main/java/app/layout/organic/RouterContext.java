package app.layout.organic;

import java.util.ArrayList;
import java.util.List;

import app.layout.Endpoint;
import app.reflect.GraphItem;
import app.reflect.ItemCursor;
import app.reflect.NodeMap;

/**
 * The points of a routing graph, one per node of an edgeless graph at the centre of its box, and
 * the routing edges found between them.
 */
class RouterContext {
    private final Endpoint graph;
    private final NodeMap routeNodes;
    private final ArrayList nodes = new ArrayList();
    private final ArrayList edges = new ArrayList();

    RouterContext(final Endpoint graph) {
        this.graph = graph;
        routeNodes = graph.createNodeMap();
        // One route node per graph node, in cursor order. A node at (10, 20) of size 40 by 30 gets
        // the point (30, 35).
        for (ItemCursor c = graph.nodes(); c.ok(); c.next()) {
            GraphItem v = c.node();
            RouteNode node = new RouteNode(v, v.getX() + v.getWidth() / 2, v.getY() + v.getHeight() / 2);
            routeNodes.set(v, node);
            nodes.add(node);
        }
    }

    RouteNode[] getNodes() {
        return (RouteNode[]) nodes.toArray(new RouteNode[nodes.size()]);
    }

    Endpoint getGraph() {
        return graph;
    }

    int getNodeCount() {
        return nodes.size();
    }

    RouteNode getRouteNode(final GraphItem v) {
        return (RouteNode) routeNodes.get(v);
    }

    /**
     * Drops only the routing edges; the route nodes stay.
     */
    void clearEdges() {
        edges.clear();
    }

    /**
     * The pair keeps the order given, so a comes first.
     */
    void addEdge(final RouteNode a, final RouteNode b) {
        edges.add(new RouteNode[] {a, b});
    }

    /**
     * Returns the routing edges, each a pair of route nodes.
     */
    List getEdges() {
        // The list itself is returned, so callers see later added edges, and their changes reach
        // this context.
        return edges;
    }
}
