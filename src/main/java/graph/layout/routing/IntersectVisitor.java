package graph.layout.routing;

import graph.geom.PairVisitor;
import app.geom.Point;
import java.awt.geom.Point2D;

/**
 * Pair visitor that intersects two polylines and adds the intersection point to both of them.
 */
class IntersectVisitor implements PairVisitor {
    private final Scene scene;

    IntersectVisitor(Scene scene) {
        this.scene = scene;
    }

    public void visit(Object a, Object b) {
        Polyline aLine = (Polyline)a;
        Polyline bLine = (Polyline)b;
        // Both arguments must be Polylines, or the casts throw ClassCastException.
        Point2D point = GeometryUtils.intersection(aLine.getLine(), bLine.getLine(), true);
        // Null means the lines do not meet, and neither line changes.
        if (point != null) {
            // One Point instance is added to both lines, so they share it.
            Point intersection = new Point(point.getX(), point.getY());
            aLine.addPoint(intersection);
            bLine.addPoint(intersection);
        }
    }
}
