/*
 * The graph that layouts run on, built on GraphModel. Its nodes are GraphItems, which are
 * themselves NodeBoxes, so node geometry is read and written on the items directly. Labels are
 * kept in one map and data providers in another, each keyed by object. Edge layouts are taken from
 * the EdgeInfo of each edge.
 */
package app.layout;

import java.util.HashMap;

import app.geom.Point;
import app.geom.Size;
import app.reflect.DataProvider;
import app.reflect.Edge;
import app.reflect.EdgeInfo;
import app.reflect.EdgeMap;
import app.reflect.GraphItem;
import app.reflect.GraphModel;
import app.reflect.ItemMap;
import app.reflect.Node;
import app.reflect.NodeIntMap;
import app.reflect.NodeMap;

/**
 * The layout graph: nodes with boxes, edges with layouts, and data providers by key.
 */
public class Endpoint extends GraphModel implements LayoutGraph, GraphLayout {
    /**
     * Maps each key to its NodeIntMap. A key with no provider yields null from getDataProvider,
     * and Marker.hasMarkers reads that null as no markers.
     */
    private final HashMap providers = new HashMap();
    /**
     * Node labels and edge labels share this map, keyed by the GraphItem or EdgeInfo they belong
     * to. An item with no labels set yields null.
     */
    private final HashMap labels = new HashMap();

    /**
     * Creates a node with the given upper-left corner and size.
     */
    public GraphItem createNode(double x, double y, double width, double height) {
        GraphItem v = createNode();
        v.setLocation(x, y);
        v.setSize(width, height);
        return v;
    }

    public NodeBox getNodeBox(Node v) {
        // The node itself is returned as its box. A node that is not a GraphItem fails with
        // ClassCastException.
        return (GraphItem) v;
    }

    public NodeBox getNodeBounds(GraphItem v) {
        return v;
    }

    public Size getSize(GraphItem v) {
        return new Size(v.getWidth(), v.getHeight());
    }

    public void setSize(GraphItem v, Size size) {
        v.setSize(size.width, size.height);
    }

    public Point getLocation(GraphItem v) {
        return new Point(v.getX(), v.getY());
    }

    public void setLocation(GraphItem v, Point p) {
        v.setLocation(p.x, p.y);
    }

    public NodeBox getNodeLayout(GraphItem v) {
        return v;
    }

    public NodeLabelLayout[] getNodeLabels(GraphItem v) {
        // Returns null when no labels were set for the node.
        return (NodeLabelLayout[]) labels.get(v);
    }

    public void setNodeLabels(GraphItem v, NodeLabelLayout[] nodeLabels) {
        labels.put(v, nodeLabels);
    }

    public EdgeLabelLayout[] getEdgeLabels(EdgeInfo e) {
        return (EdgeLabelLayout[]) labels.get(e);
    }

    public void setEdgeLabels(EdgeInfo e, EdgeLabelLayout[] edgeLabels) {
        labels.put(e, edgeLabels);
    }

    public EdgeLayout getEdgeLayout(Edge e) {
        // Requires an EdgeInfo, and the layout is read from the edge itself.
        return ((EdgeInfo) e).getLayout();
    }

    /**
     * Adds a bend at the given point to the layout of the edge.
     */
    public void setBendPoint(Edge e, Point p) {
        // Each call appends one more bend after any existing ones. Earlier bends are never
        // replaced.
        getEdgeLayout(e).addPoint(p.x, p.y);
    }

    public NodeIntMap getDataProvider(Object key) {
        return (NodeIntMap) providers.get(key);
    }

    public DataProvider dataProvider(String key) {
        // Looks up by the string itself, so it finds providers added under an equal String key,
        // such as Marker.DPKEY, but not under other key objects.
        return getDataProvider(key);
    }

    public DataProvider provider(String key) {
        return getDataProvider(key);
    }

    public void addDataProvider(Object key, NodeIntMap provider) {
        // Adding under a key that is already present replaces the earlier provider.
        providers.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        providers.remove(key);
    }

    public NodeMap createNodeMap() {
        // Node maps and edge maps are both ItemMaps, which the dispose methods depend on when they
        // cast back.
        return new ItemMap();
    }

    /**
     * Releases the entries of a map that createNodeMap made.
     */
    public void disposeNodeMap(NodeMap map) {
        ((ItemMap) map).clear();
    }

    public EdgeMap createEdgeMap() {
        return new ItemMap();
    }

    /**
     * Releases the entries of a map that createEdgeMap made.
     */
    public void disposeEdgeMap(EdgeMap map) {
        ((ItemMap) map).clear();
    }
}
