package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that paints itself within its bounds.
 */
interface Paintable {
    void paint(Graphics2D g);

    /**
     * The area paint draws within. The implementations here recompute it on each call.
     */
    Rectangle getBounds();
}
