package app.util;

import app.reflect.ItemMap;
import app.reflect.NodeMap;

/**
 * Creates maps that belong to no graph.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static NodeMap createNodeMap() {
        // The same map type serves as a graph-free node map.
        return new ItemMap();
    }
}
