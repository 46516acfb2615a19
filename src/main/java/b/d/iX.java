package b.d;

import app.table.ConnectorTarget;

/**
 * The terminal role of a connector configuration.
 */
public interface iX {
    /**
     * Attaches the terminal to the target that has just been given its configuration.
     */
    void attach(ConnectorTarget target);
}
