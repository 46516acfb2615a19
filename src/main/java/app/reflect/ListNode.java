package app.reflect;

/**
 * A cell of a {@link MutableList}. A removed cell keeps its successor, so a cursor standing on
 * it can still move on.
 */
public class ListNode {
    Object value;
    ListNode prev;
    ListNode next;

    ListNode(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public ListNode succ() {
        return next;
    }
}
