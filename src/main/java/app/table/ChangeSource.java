package app.table;

import javax.swing.event.ChangeListener;

/**
 * A source of change events that can be disposed.
 */
class ChangeSource extends ChangeableModel {
    private boolean disposed;

    boolean isDisposed() {
        return disposed;
    }

    void dispose() {
        // Only sets the flag; listeners stay registered until removed.
        disposed = true;
    }

    void removeListener(final ChangeListener listener) {
        removeChangeListener(listener);
    }
}
