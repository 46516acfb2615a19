package graph.layout.routing;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Geometry of lines.
 */
final class GeometryUtils {
    private GeometryUtils() {
    }

    /**
     * Returns where the two lines meet, or null when they are parallel; with segmentsOnly the
     * point must also lie on both segments.
     */
    static Point2D intersection(Line2D a, Line2D b, boolean segmentsOnly) {
        double dax = a.getX2() - a.getX1();
        double day = a.getY2() - a.getY1();
        double dbx = b.getX2() - b.getX1();
        double dby = b.getY2() - b.getY1();
        // This is the cross product of the directions. It is 0 for parallel or collinear lines, or
        // for a line of zero length.
        double denominator = dax * dby - day * dbx;
        if (denominator == 0) {
            return null;
        }
        double ex = b.getX1() - a.getX1();
        double ey = b.getY1() - a.getY1();
        // s runs along a and t along b, each 0 at the start and 1 at the end, with both ends
        // included. Example: for a (0,0)-(2,2) and b (0,2)-(2,0) the denominator is -8, s = t =
        // 0.5, and the point is (1,1).
        double s = (ex * dby - ey * dbx) / denominator;
        double t = (ex * day - ey * dax) / denominator;
        if (segmentsOnly && (s < 0 || s > 1 || t < 0 || t > 1)) {
            return null;
        }
        return new Point2D.Double(a.getX1() + s * dax, a.getY1() + s * day);
    }
}
