/*
 * Holds an immutable point with public final coordinates. equals compares both coordinates
 * exactly. distance uses Math.hypot, which avoids overflow and underflow in the intermediate
 * squares.
 */
package app.geom;

/**
 * An immutable point in the plane.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Returns the euclidean distance between the two points.
     */
    public static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    public boolean equals(Object o) {
        return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
    }

    public int hashCode() {
        // The x hash is scaled by 31 before adding the y hash, so (1, 2) and (2, 1) usually hash
        // differently.
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
