package app.util;

/**
 * Hears a value while it changes and once it has changed.
 */
public interface ValueListener {
    /**
     * Called while the change is still going on; valueChanged follows once it has ended.
     */
    void valueChanging(double value);

    void valueChanged(double value);
}
