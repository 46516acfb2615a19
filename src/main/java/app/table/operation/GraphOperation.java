package app.table.operation;

import app.reflect.ItemList;
import app.table.GraphView;

/**
 * An operation on items of a view.
 */
public interface GraphOperation {
    /**
     * Returns whether the operation must be skipped for the view.
     */
    boolean isBlocked(GraphView view);

    /**
     * Receives its items as an argument instead of reading them from the view.
     */
    void apply(GraphView view, ItemList items);
}
