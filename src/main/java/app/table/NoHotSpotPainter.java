/*
 * A HotSpotPainter whose paintHotSpots draws nothing, so no hot spots appear.
 */
package app.table;

import java.awt.Graphics2D;

class NoHotSpotPainter implements HotSpotPainter
{
    public void paintHotSpots(Graph graph, Graphics2D g2d)
    {
    }

}
