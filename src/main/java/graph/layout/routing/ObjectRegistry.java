/*
 * Registers objects once each, keeping first-registration order for iteration. The map finds an
 * object's list node, so unregistering needs no search of the list.
 */
package graph.layout.routing;

import app.reflect.ListNode;
import app.reflect.MutableList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps registered objects in a hash map from object to list node and in an ordered list.
 */
class ObjectRegistry {
    final Map entries = new HashMap();
    final MutableList order = new MutableList();

    void clear() {
        this.entries.clear();
        this.order.clear();
    }

    void register(Object o) {
        // A duplicate registration is ignored, so an object keeps its original place in the
        // iteration order.
        if (!this.entries.containsKey(o)) {
            ListNode node = this.order.appendNode(o);
            this.entries.put(o, node);
        }
    }

    void unregister(Object o) {
        if (this.entries.containsKey(o)) {
            ListNode node = (ListNode)this.entries.remove(o);
            this.order.removeNode(node);
        }
    }

    Iterator iterator() {
        return this.order.iterator();
    }

    /**
     * Map and list always change together, so the map's size equals the number of entries in the
     * list.
     */
    int size() {
        return this.entries.size();
    }
}
