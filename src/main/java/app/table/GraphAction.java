package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.table.operation.GraphOperation;

/**
 * An action on the view of an editor context.
 */
public abstract class GraphAction extends AbstractAction {
    private final EditorContext context;

    public GraphAction(final String name, final EditorContext context) {
        super(name);
        this.context = context;
    }

    /**
     * Returns the context the action was created for, or null.
     */
    public EditorContext getContext(final ActionEvent e) {
        // Returns the context given at construction whatever the event. Subclasses may override
        // this to choose a different context.
        return context;
    }

    /**
     * Returns the operation to run on the view, or null to do nothing.
     */
    public GraphOperation createOperation(final GraphView view) {
        return null;
    }

    /**
     * Returns whether items selected before the action are selected again after it.
     */
    public boolean isSelectable() {
        // Default true. Subclasses return false to leave the earlier selection cleared.
        return true;
    }
}
