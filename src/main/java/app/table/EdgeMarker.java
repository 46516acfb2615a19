package app.table;

/**
 * Marks an edge in a view.
 */
class EdgeMarker {
    private final ItemView view;

    EdgeMarker(final ItemView view) {
        this.view = view;
    }

    /**
     * Static accessor. The marker keeps the same view for its whole life.
     */
    static ItemView getView(final EdgeMarker marker) {
        return marker.view;
    }
}
