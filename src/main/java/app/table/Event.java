package app.table;

import java.awt.Component;

/**
 * An event that asks for a view to be updated and its component repainted.
 */
class Event {
    /**
     * The view to update and the component to repaint are held separately, and both are fixed at
     * construction.
     */
    private final GraphView updater;
    private final Component view;

    Event(final GraphView updater, final Component view) {
        this.updater = updater;
        this.view = view;
    }

    static GraphView getUpdater(final Event e) {
        return e.updater;
    }

    static Component getView(final Event e) {
        return e.view;
    }
}
