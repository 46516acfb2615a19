/*
 * Turns a node cursor into a java.util.Iterator, forward or reversed. The nodes are copied into a
 * list first, so iteration no longer depends on the cursor.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.reflect.ItemCursor;

/**
 * Iterators over the nodes of cursors.
 */
public final class Iterators {
    private Iterators() {
    }

    public static Iterator forward(ItemCursor nodes) {
        return nodesOf(nodes).iterator();
    }

    public static Iterator reverse(ItemCursor nodes) {
        ArrayList list = nodesOf(nodes);
        Collections.reverse(list);
        return list.iterator();
    }

    /**
     * Advances the cursor until it is no longer ok, so the cursor passed in is used up when the
     * call returns.
     */
    private static ArrayList nodesOf(ItemCursor nodes) {
        ArrayList list = new ArrayList();
        for (; nodes.ok(); nodes.next()) {
            list.add(nodes.node());
        }
        return list;
    }
}
