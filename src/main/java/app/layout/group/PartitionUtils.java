package app.layout.group;

import app.layout.Endpoint;
import app.layout.partition.PartitionData;
import app.reflect.GraphItem;
import app.reflect.ItemCursor;
import app.reflect.MutableList;
import app.reflect.NodeIntMap;

/**
 * The group structure of a graph, read from its partition data: each node's parent group, the
 * root standing for the top level.
 */
public class PartitionUtils {
    /**
     * getParent returns this very object for top-level nodes, so it matches getRoot() by identity.
     */
    private static final Object ROOT = "root";

    private Endpoint graph;
    private NodeIntMap parents;

    public PartitionUtils(Endpoint g) {
        graph = g;
        parents = g.getDataProvider(PartitionData.DPKEY);
    }

    /**
     * Returns whether no node of the graph lies in a group.
     */
    public static boolean isFlat(Endpoint g) {
        NodeIntMap parents = g.getDataProvider(PartitionData.DPKEY);
        // Without partition data the loop never runs, and the graph counts as flat.
        for (ItemCursor c = g.nodes(); parents != null && c.ok(); c.next()) {
            if (parents.get(c.node()) != null) {
                return false;
            }
        }
        return true;
    }

    public Object getRoot() {
        return ROOT;
    }

    public Object getParent(GraphItem v) {
        Object parent = parents == null ? null : parents.get(v);
        // A null parent, or no partition data, means the top level.
        return parent == null ? ROOT : parent;
    }

    /**
     * Returns the nodes whose parent is the given group or root.
     */
    public MutableList getChildren(Object parent) {
        MutableList children = new MutableList();
        for (ItemCursor c = graph.nodes(); c.ok(); c.next()) {
            // Parents are compared by identity, not with equals.
            if (getParent(c.node()) == parent) {
                children.add(c.node());
            }
        }
        return children;
    }

    public void dispose() {
        // After this getChildren throws, while getParent returns the root for every node.
        graph = null;
        parents = null;
    }
}
