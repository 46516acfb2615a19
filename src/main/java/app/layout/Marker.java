package app.layout;

import app.geom.Size;
import app.reflect.GraphItem;
import app.reflect.NodeIntMap;

/**
 * The marker of a node: the graph gives markers under DPKEY. A marker holds the size a marked
 * node takes while it is laid out.
 */
public class Marker {
    /**
     * A String key, so dataProvider given the same string finds the markers.
     */
    public static final Object DPKEY = "app.layout.Marker.DPKEY";
    /**
     * DEFAULT holds no size, so getState returns null for an unmarked node.
     */
    public static final Marker DEFAULT = new Marker(null);

    private final Size state;

    public Marker(Size state) {
        this.state = state;
    }

    public static boolean hasMarkers(Endpoint g) {
        return g.getDataProvider(DPKEY) != null;
    }

    /**
     * Returns the marker of the node, DEFAULT for an unmarked one.
     */
    public static Marker getMarker(Endpoint g, GraphItem v) {
        NodeIntMap markers = g.getDataProvider(DPKEY);
        Object marker = markers == null ? null : markers.get(v);
        // A missing provider and a value that is not a Marker both give DEFAULT.
        return marker instanceof Marker ? (Marker) marker : DEFAULT;
    }

    public static Size getState(Endpoint g, GraphItem v) {
        return getMarker(g, v).state;
    }
}
