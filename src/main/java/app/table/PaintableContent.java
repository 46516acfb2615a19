/*
 * Extends Paintable with a separate paintContent call that takes a Graphics2D.
 */
package app.table;

import java.awt.Graphics2D;

interface PaintableContent extends Paintable
{
    void paintContent(Graphics2D g2d);
}
