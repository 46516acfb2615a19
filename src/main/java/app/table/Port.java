package app.table;

import app.geom.Point;

/**
 * A port of an edge: its location, the side of the node it lies on and its orientation.
 */
public class Port {
    private double x;
    private double y;
    /**
     * Side and orientation are fixed. Only the location changes, through translate.
     */
    private final int side;
    private final int orientation;

    public Port(final double x, final double y, final int side, final int orientation) {
        this.x = x;
        this.y = y;
        this.side = side;
        this.orientation = orientation;
    }

    public Point getLocation() {
        // A new Point on every call, so changing it does not move the port.
        return new Point(x, y);
    }

    public int getSide() {
        return side;
    }

    public int getOrientation() {
        return orientation;
    }

    public void translate(final double dx, final double dy) {
        x += dx;
        y += dy;
    }

    /**
     * Returns the x coordinate of the port moved by the offset.
     */
    public double xAt(final double offset) {
        // Neither xAt nor yAt moves the port. For example, x 5 with offset -2 gives 3.
        return x + offset;
    }

    /**
     * Returns the y coordinate of the port moved by the offset.
     */
    public double yAt(final double offset) {
        return y + offset;
    }
}
