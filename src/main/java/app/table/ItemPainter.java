/*
 * A callback that draws one item view onto a Java 2D graphics context.
 */
package app.table;

import java.awt.Graphics2D;

public interface ItemPainter {
    void paint(ItemView view, Graphics2D g2d);
}
