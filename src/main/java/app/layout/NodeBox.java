/*
 * Stores the upper-left corner and size of a node as mutable doubles. Subclasses give the first
 * values through the protected constructor.
 */
package app.layout;

/**
 * The box of a node: upper-left corner and size.
 */
public abstract class NodeBox {
    private double x;
    private double y;
    private double width;
    private double height;

    protected NodeBox(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Moves the box by the given amounts.
     */
    public void moveBy(double dx, double dy) {
        // Shifts the corner only and keeps width and height. A box at (10, 5) moved by (3, -2)
        // lies at (13, 3) with the same size.
        x += dx;
        y += dy;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
