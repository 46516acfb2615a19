/*
 * Holds a mutable width and height in public fields, which RectangleD inherits as its extents.
 */
package app.geom;

/**
 * A width and a height.
 */
public class Size {
    public double width;
    public double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
