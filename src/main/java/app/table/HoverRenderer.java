package app.table;

import app.reflect.GraphItem;

/**
 * Stand-in for the renderer of the selected and hovered items: it keeps the settings that its
 * view options replay onto it and updates the view on refresh, but paints nothing itself.
 */
class HoverRenderer {
    final EditorContext editor;
    final GraphView view;
    final app.layout.GraphLayout layout;
    final ViewOptions options;
    boolean dirty;
    GraphItem selection;
    boolean enabled;
    long delay;
    boolean hovered;
    boolean animated;
    boolean visible;
    /**
     * Zoom starts at 1.0. The other settings start as false, zero or null until the options replay
     * them.
     */
    double zoom = 1.0D;
    boolean disposed;

    HoverRenderer(final EditorContext editor, final app.layout.GraphLayout layout, final ViewOptions options) {
        this.editor = editor;
        // Shares the editor's view, which is fixed for the editor's whole life.
        this.view = editor.getView();
        this.layout = layout;
        this.options = options;
    }

    void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }

    void setSelection(final GraphItem selection) {
        this.selection = selection;
    }

    void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    void setDelay(final long delay) {
        this.delay = delay;
    }

    void setHovered(final boolean hovered) {
        this.hovered = hovered;
    }

    void setAnimated(final boolean animated) {
        this.animated = animated;
    }

    void setVisible(final boolean visible) {
        this.visible = visible;
    }

    void setZoom(final double zoom) {
        this.zoom = zoom;
    }

    /**
     * Updates the view while the renderer is in use.
     */
    void refresh() {
        // Does nothing after dispose. Inside an open update bracket, the view also skips the
        // update.
        if (!disposed) {
            view.update();
        }
    }

    void dispose() {
        // Disposal cannot be undone. The selection is cleared, and the other settings keep their
        // values.
        disposed = true;
        selection = null;
    }
}
