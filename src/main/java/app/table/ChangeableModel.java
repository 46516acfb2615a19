package app.table;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base implementation for a changeable and active model.
 *
 */
public abstract class ChangeableModel implements ActiveModel {
    //~ Instance fields ------------------------------------------------------

    /**
     * Flag wether the model has been changed.
     */
    private boolean changed = true;

    /**
     * Flag whether the model is active.
     */
    private boolean active;

    /**
     * List of ChangeListener elements.
     */
    private ArrayList listeners = new ArrayList();

    //~ Methods --------------------------------------------------------------

    public boolean isChanged() {
        // Starts true, so a new model reports itself as changed until cleared.
        return changed;
    }

    /**
     * Set the changed state.
     *
     * @param changed <CODE>true</CODE> when a change has been done on the
     *            model.
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * Returns the same flag as isChanged.
     */
    public boolean isChangedValue() {
        return changed;
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        // Listeners are notified only on a real transition. Repeated calls fire nothing.
        if (!active) {
            active = true;
            fireStateChanged();
        }
    }

    public void deactivate() {
        if (active) {
            active = false;
            fireStateChanged();
        }
    }

    /**
     * Notify all <CODE>ChangeListener</CODE>s that this model <CODE>has
     * changed</CODE>.
     */
    protected void fireStateChanged() {
        boolean altMode = Graph.altMode;
        if (!listeners.isEmpty()) {
            ChangeEvent changeEvent = new ChangeEvent(this);
            // Listeners are copied into an array first, so they can add or remove listeners during
            // notification without breaking the loop.
            ChangeListener[] l = new ChangeListener[listeners.size()];
            listeners.toArray(l);
            // Process the listeners last to first
            for (int i = l.length - 1; i >= 0; i--) {
                l[i].stateChanged(changeEvent);
                // In alt mode only the most recently added listener is notified.
                if(altMode)break;
            }
        }
    }

    public void addChangeListener(ChangeListener changeListener) {
        // Duplicates are allowed, and a listener added twice is notified twice. Remove drops only
        // the first occurrence.
        listeners.add(changeListener);
    }

    public void removeChangeListener(ChangeListener changeListener) {
        listeners.remove(changeListener);
    }

}
