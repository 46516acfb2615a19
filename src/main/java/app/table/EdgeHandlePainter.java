/*
 * Paints a dashed line between one offset pair as mapped by the marker view's source converter and
 * as mapped by its target converter, and reports the area that line covers. Both paint and
 * getBounds look the converters up again on every call, so they follow the view's current state.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

class EdgeHandlePainter implements Paintable
{
    private final double dx;
    private final double dy;
    private final EdgeMarker marker;

    EdgeHandlePainter(EdgeMarker owner, double dx, double dy)
    {
        marker = owner;
        this.dx = dx;
        this.dy = dy;
    }

    public void paint(Graphics2D g2d)
    {
        double xc = CoordinateConverter.targetOf(EdgeMarker.getView(marker)).xAt(dx);
        double yc = CoordinateConverter.targetOf(EdgeMarker.getView(marker)).yAt(dy);
        // The stroke is set back to solid afterwards so later drawing on the same Graphics2D isn't
        // dashed.
        g2d.setStroke(Strokes.DASHED);
        g2d.draw(new Line2D.Double(CoordinateConverter.sourceOf(EdgeMarker.getView(marker)).xAt(dx), CoordinateConverter.sourceOf(EdgeMarker.getView(marker)).yAt(dy), xc, yc));
        g2d.setStroke(Strokes.SOLID);
    }

    public Rectangle getBounds()
    {
        double xc = CoordinateConverter.targetOf(EdgeMarker.getView(marker)).xAt(dx);
        double yc = CoordinateConverter.targetOf(EdgeMarker.getView(marker)).yAt(dy);
        // Starting from a zero-size rectangle at the target point lets add() stretch it to exactly
        // the two endpoints.
        Rectangle2D.Double bounds = new Rectangle2D.Double(xc, yc, 0.0D, 0.0D);
        bounds.add(CoordinateConverter.sourceOf(EdgeMarker.getView(marker)).xAt(dx), CoordinateConverter.sourceOf(EdgeMarker.getView(marker)).yAt(dy));
        Rectangle rectangle = bounds.getBounds();
        // Adds 5 pixels on every side, so even a straight vertical line has area; e.g. (10,10) to
        // (10,40) gives x 5..15 and y 5..45.
        rectangle.grow(5, 5);
        return rectangle;
    }
}
