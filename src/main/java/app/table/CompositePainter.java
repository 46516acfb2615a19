/*
 * Holds parts in insertion order. paintBackground fills the union of all their bounds with the
 * background colour, and does nothing when no colour is set or there are no parts. paintContent
 * and draw paint each part in turn but never fill the background, so a caller wanting it calls
 * paintBackground first.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Paints its parts in the order they were added, over a background that fills their bounds.
 */
class CompositePainter {
    private final ArrayList parts = new ArrayList();
    private Color background;

    void add(final Paintable part) {
        parts.add(part);
    }

    void setBackground(final Color background) {
        this.background = background;
    }

    void paintBackground(final Graphics2D g) {
        Rectangle bounds = null;
        for (int i = 0; i < parts.size(); i++) {
            Rectangle r = ((Paintable) parts.get(i)).getBounds();
            bounds = bounds == null ? r : bounds.union(r);
        }
        if (background != null && bounds != null) {
            g.setColor(background);
            g.fill(bounds);
        }
    }

    void paintContent(final Graphics2D g) {
        for (int i = 0; i < parts.size(); i++) {
            ((Paintable) parts.get(i)).paint(g);
        }
    }

    public void draw(final Graphics2D g) {
        paintContent(g);
    }
}
