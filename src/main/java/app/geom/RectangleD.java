/*
 * An axis-parallel rectangle that extends Size with a public, mutable upper-left corner. getCenter
 * adds half of each extent, so [10, 20, 40 x 30] has its centre at (30, 35).
 */
package app.geom;

/**
 * An axis-parallel rectangle given by its upper-left corner and its size.
 */
public class RectangleD extends Size {
    public double x;
    public double y;

    public RectangleD(double x, double y, double width, double height) {
        super(width, height);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Point getCenter() {
        return new Point(x + width * 0.5, y + height * 0.5);
    }

    public String toString() {
        return "[" + x + ", " + y + ", " + width + " x " + height + "]";
    }
}
