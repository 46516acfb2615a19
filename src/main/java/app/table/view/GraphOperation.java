/*
 * Iterates the selected items of a view forwards or backwards. Both iterators walk a list copied
 * when they are made, so the collection may change while they run.
 */
package app.table.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import app.table.GraphView;

/**
 * An operation on the selected items of a view.
 */
public class GraphOperation {
    public Collection select(GraphView view) {
        return view.getSelectedItems();
    }

    public Iterator forwardIterator(Collection items) {
        return new ArrayList(items).iterator();
    }

    public Iterator reverseIterator(Collection items) {
        ArrayList list = new ArrayList(items);
        Collections.reverse(list);
        return list.iterator();
    }
}
