package app.geom;

/**
 * A plain holder of a position and two extents.
 */
public class Bounds {
    /**
     * Public and mutable; nothing here keeps the extents non-negative.
     */
    public double x;
    public double y;
    public double width;
    public double height;

    public Bounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
