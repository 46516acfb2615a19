package app.reflect;

import java.util.Collection;

/**
 * A list of graph items.
 */
public class ItemList extends MutableList {
    public ItemList() {
    }

    /**
     * Creates a list holding a copy of the items.
     */
    public ItemList(Collection items) {
        // Items are appended in the collection's iteration order.
        addAll(items);
    }

    public ItemCursor getCursor() {
        return new ItemCursor(this);
    }
}
