package app.table;

/**
 * Hears when the current view state changes.
 */
interface ViewListener {
    /**
     * Receives the new state, which carries the converter the view now shows.
     */
    void currentViewChanged(ViewState state);
}
