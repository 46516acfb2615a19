package app.util;

import app.reflect.ItemMap;
import app.reflect.NodeIntMap;

/**
 * Creates node maps that belong to no graph.
 */
public final class NodeMaps {
    private NodeMaps() {
    }

    public static NodeIntMap newIntMap() {
        // The same map type as MapFactory uses for graph-free maps.
        return new ItemMap();
    }
}
