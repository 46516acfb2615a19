package app.reflect;

/**
 * A two-way cursor over the cells of a {@link MutableList}. A new cursor stands on the first
 * element; it is valid until it moves off either end.
 */
public class ItemCursor {
    final MutableList list;
    ListNode node;

    public ItemCursor(MutableList list) {
        this.list = list;
        this.node = list.firstNode();
    }

    public boolean ok() {
        return node != null;
    }

    public boolean hasNext() {
        return node != null;
    }

    public boolean isValid() {
        return node != null;
    }

    /**
     * The cursor must be valid; on an invalid one this throws NullPointerException.
     */
    public void next() {
        node = node.next;
    }

    public void advance() {
        node = node.next;
    }

    /**
     * From the first element this makes the cursor invalid; reset or toLast bring it back.
     */
    public void prev() {
        node = node.prev;
    }

    public void reset() {
        node = list.firstNode();
    }

    public void toLast() {
        node = list.lastNode();
    }

    /**
     * Returns the number of elements the cursor covers.
     */
    public int size() {
        // The size of the whole list, whatever the cursor's position.
        return list.size();
    }

    public Object current() {
        return node.value;
    }

    public GraphItem node() {
        return (GraphItem) node.value;
    }

    /**
     * The casts fail with ClassCastException when the element is of the other kind.
     */
    public EdgeInfo edge() {
        return (EdgeInfo) node.value;
    }
}
