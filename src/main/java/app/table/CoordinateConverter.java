package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Maps offsets to view coordinates: origin plus offset times scale. It also knows the part of
 * the model that the view shows.
 */
public class CoordinateConverter {
    /**
     * The converter of scale 1 that shows the whole plane.
     */
    static final CoordinateConverter IDENTITY = new CoordinateConverter(0.0D, 0.0D, 1.0D,
        new Rectangle2D.Double(-Double.MAX_VALUE / 2, -Double.MAX_VALUE / 2, Double.MAX_VALUE, Double.MAX_VALUE));

    private final double originX;
    private final double originY;
    private final double scale;
    private final Rectangle2D visibleBounds;

    /**
     * visibleBounds is kept rather than copied.
     */
    public CoordinateConverter(final double originX, final double originY, final double scale, final Rectangle2D visibleBounds) {
        this.originX = originX;
        this.originY = originY;
        this.scale = scale;
        this.visibleBounds = visibleBounds;
    }

    /**
     * Returns the converter of the view of the edge whose origin lies at the centre of its source.
     */
    static CoordinateConverter sourceOf(final ItemView edge) {
        // edge.item must be an EdgeInfo, or the cast fails.
        return at(edge, ((app.reflect.EdgeInfo) edge.item).source());
    }

    /**
     * Returns the converter of the view of the edge whose origin lies at the centre of its target.
     */
    static CoordinateConverter targetOf(final ItemView edge) {
        return at(edge, ((app.reflect.EdgeInfo) edge.item).target());
    }

    private static CoordinateConverter at(final ItemView edge, final app.reflect.GraphItem end) {
        CoordinateConverter c = edge.view.getConverter();
        // The new origin is the view position of the end's centre, and scale and bounds carry
        // over. With origin 0 and scale 2, an end at (10, 10) of size 20 by 20 gives origin (40,
        // 40).
        return new CoordinateConverter(c.xAt(end.getX() + end.getWidth() / 2), c.yAt(end.getY() + end.getHeight() / 2), c.scale, c.visibleBounds);
    }

    public double xAt(final double offset) {
        // With origin 5 and scale 2, offset 3 maps to 11.
        return originX + offset * scale;
    }

    public double yAt(final double offset) {
        return originY + offset * scale;
    }

    public double getScale() {
        return scale;
    }

    public Rectangle2D getVisibleBounds() {
        return visibleBounds;
    }
}
