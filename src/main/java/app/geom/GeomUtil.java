package app.geom;

/**
 * Geometric predicates.
 */
public final class GeomUtil {
    private GeomUtil() {
    }

    /**
     * Returns a positive value when the three points turn counter-clockwise in a y-up frame,
     * a negative value when they turn clockwise and zero when they are collinear.
     */
    public static double orientation(double x1, double y1, double x2, double y2, double x3, double y3) {
        // Twice the signed area of the triangle; (0,0), (1,0) and (0,1) give 1.
        return (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
    }
}
