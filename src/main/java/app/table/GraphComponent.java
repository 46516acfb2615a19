package app.table;

import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.GraphModel;

/**
 * A component that shows a view and remembers the view state it shows; the view has changed
 * when its converter is no longer the one of that state.
 */
class GraphComponent {
    private final GraphView view;
    private ViewState currentView;

    GraphComponent(final GraphView view) {
        this.view = view;
    }

    static boolean isViewChanged(final GraphComponent c) {
        // Converters are compared by identity, so an equal but distinct converter counts as a
        // change. Having no remembered state also counts as a change.
        return c.currentView == null || c.view.getConverter() != c.currentView.converter;
    }

    static ViewState getCurrentView(final GraphComponent c) {
        return c.currentView;
    }

    static void setCurrentView(final GraphComponent c, final ViewState state) {
        c.currentView = state;
    }

    /**
     * Shows the view with the converter of the state.
     */
    void applyView(final ViewState state) {
        // A null state leaves the converter as it is. updateView still updates the view in that
        // case.
        if (state != null) {
            view.setConverter(state.converter);
        }
    }

    /**
     * Shows the state and updates the view.
     */
    void updateView(final ViewState state) {
        applyView(state);
        // Skipped while the view has an update bracket open.
        view.update();
    }

    /**
     * Creates in the model a node with the box of the item.
     */
    GraphItem mapNode(final GraphModel model, final GraphItem item) {
        // Only the location and size are copied into the new node.
        GraphItem node = model.createNode();
        node.setLocation(item.getX(), item.getY());
        node.setSize(item.getWidth(), item.getHeight());
        return node;
    }

    /**
     * Creates in the model the edge between the mapped end nodes.
     */
    EdgeInfo mapEdge(final GraphModel model, final GraphItem source, final GraphItem target, final EdgeInfo edge) {
        // Pass the nodes mapNode returned, not the original items, so the edge joins nodes of this
        // model.
        return model.createEdge(source, target);
    }
}
