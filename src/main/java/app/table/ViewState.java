package app.table;

/**
 * A state of a view: the converter it shows its graph with.
 */
class ViewState {
    /**
     * Fixed at creation, so a state never changes its converter.
     */
    final CoordinateConverter converter;

    ViewState(final CoordinateConverter converter) {
        this.converter = converter;
    }
}
