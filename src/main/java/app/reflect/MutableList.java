/*
 * Keeps values in a doubly linked chain of ListNode cells and hands those cells out. Holders such
 * as edges can then later insert next to a cell or remove it directly without a search. Size is
 * counted on each insert and remove, and the java.util list operations run through the
 * ListIterator built in listIterator.
 */
package app.reflect;

import java.util.AbstractSequentialList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list whose cells can be held and worked on directly.
 */
public class MutableList extends AbstractSequentialList {
    private ListNode head;
    private ListNode tail;
    private int size;

    public int size() {
        return size;
    }

    public ListNode firstNode() {
        return head;
    }

    public ListNode firstCell() {
        return head;
    }

    public ListNode lastNode() {
        return tail;
    }

    public ListNode nextNode(ListNode node) {
        return node.next;
    }

    public void setValue(ListNode node, Object value) {
        node.value = value;
    }

    public ListNode appendNode(Object value) {
        return insertBefore(value, null);
    }

    /**
     * Inserts the value before the given cell, or at the end when the cell is null.
     */
    public ListNode insertBefore(Object value, ListNode ref) {
        ListNode node = new ListNode(value);
        node.next = ref;
        // With a null ref the new cell follows the tail. For example, inserting into an empty list
        // leaves prev null, so the cell becomes both head and tail.
        node.prev = ref == null ? tail : ref.prev;
        if (node.prev == null) {
            head = node;
        } else {
            node.prev.next = node;
        }
        if (ref == null) {
            tail = node;
        } else {
            ref.prev = node;
        }
        size++;
        modCount++;
        return node;
    }

    /**
     * The removed cell keeps its own prev and next, which lets a cursor standing on it move on.
     * The cell must belong to this list for head, tail and size to stay right.
     */
    public void removeNode(ListNode node) {
        if (node.prev == null) {
            head = node.next;
        } else {
            node.prev.next = node.next;
        }
        if (node.next == null) {
            tail = node.prev;
        } else {
            node.next.prev = node.prev;
        }
        size--;
        modCount++;
    }

    /**
     * Copies the values into new cells, so no cell of the given list is shared.
     */
    public void appendAll(MutableList list) {
        for (ListNode n = list.head; n != null; n = n.next) {
            appendNode(n.value);
        }
    }

    public ListCursor cursor() {
        return new ListCursor(this);
    }

    /**
     * Removes the element the cursor stands on; the cursor moves on with its next call.
     */
    public void removeAt(ListCursor cursor) {
        // The cursor's cell is unlinked but still points forward, so its next call reaches the
        // following element.
        removeNode(cursor.node);
    }

    public void clear() {
        // Only head, tail and size are reset, so cells held elsewhere keep their old links.
        head = tail = null;
        size = 0;
        modCount++;
    }

    public ListIterator listIterator(final int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        ListNode start = head;
        // Reaching the start position walks index cells from the head.
        for (int i = 0; i < index; i++) {
            start = start.next;
        }
        final ListNode first = start;
        return new ListIterator() {
            ListNode next = first;
            ListNode last;
            int nextIndex = index;

            public boolean hasNext() {
                // The end is judged by nextIndex against size rather than by the next cell.
                return nextIndex < size;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                last = next;
                next = next.next;
                nextIndex++;
                return last.value;
            }

            public boolean hasPrevious() {
                return nextIndex > 0;
            }

            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // At the end next is null, so stepping back starts from the tail.
                next = next == null ? tail : next.prev;
                last = next;
                nextIndex--;
                return last.value;
            }

            public int nextIndex() {
                return nextIndex;
            }

            public int previousIndex() {
                return nextIndex - 1;
            }

            public void remove() {
                if (last == null) {
                    throw new IllegalStateException();
                }
                // After previous() the removed cell is next, so next moves past it. After next()
                // the removed cell lay before the cursor, so the index drops by one.
                if (next == last) {
                    next = last.next;
                } else {
                    nextIndex--;
                }
                removeNode(last);
                last = null;
            }

            public void set(Object value) {
                if (last == null) {
                    throw new IllegalStateException();
                }
                last.value = value;
            }

            public void add(Object value) {
                // The value goes before the cursor, so a following next() still returns the
                // element it would have returned.
                insertBefore(value, next);
                nextIndex++;
                last = null;
            }
        };
    }
}
