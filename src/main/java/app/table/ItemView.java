package app.table;

/**
 * An item as a view shows it.
 */
class ItemView {
    final GraphView view;
    /**
     * The item is kept as given, untyped, next to the view that shows it.
     */
    final Object item;

    ItemView(final GraphView view, final Object item) {
        this.view = view;
        this.item = item;
    }
}
