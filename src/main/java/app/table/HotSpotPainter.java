package app.table;

import java.awt.Graphics2D;

/**
 * Paints the hot spots of a node.
 */
interface HotSpotPainter {
    /**
     * Receives the table node itself, not a realizer, together with the target graphics.
     */
    void paintHotSpots(Graph graph, Graphics2D g2d);
}
