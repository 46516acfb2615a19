package app.layout;

import java.util.ArrayList;

import app.geom.Point;

/**
 * The geometry of an edge: its end points as offsets from the centres of its nodes, and its
 * bends in absolute coordinates.
 */
public class EdgeLayout {
    private Point sourcePoint = new Point(0, 0);
    private Point targetPoint = new Point(0, 0);
    private final ArrayList points = new ArrayList();

    /**
     * Removes all bends and resets both end points.
     */
    public void clear() {
        points.clear();
        // Both ends share one point, which is fine because Point is immutable.
        sourcePoint = targetPoint = new Point(0, 0);
    }

    /**
     * Sets the end point at the target.
     */
    public void addFirst(Point p) {
        // Leaves the bends and the source end untouched.
        targetPoint = p;
    }

    /**
     * Sets the end point at the source.
     */
    public void addLast(Point p) {
        sourcePoint = p;
    }

    /**
     * Appends a bend.
     */
    public void addPoint(double x, double y) {
        // Bends are kept in the order added; duplicates are kept too.
        points.add(new Point(x, y));
    }

    public Point getSourcePoint() {
        return sourcePoint;
    }

    public Point getTargetPoint() {
        return targetPoint;
    }

    public int pointCount() {
        return points.size();
    }

    public Point getPoint(int i) {
        // Throws for an index outside 0 to pointCount() - 1.
        return (Point) points.get(i);
    }
}
