package app.geom;

/**
 * An oriented box: its anchor is the lower-left corner, its up vector points from the anchor
 * along the left side. The default up vector (0,-1) gives an axis-parallel box.
 */
public class BoundingBox {
    private double anchorX;
    private double anchorY;
    private double upX = 0;
    private double upY = -1;
    private double width;
    private double height;

    public BoundingBox(Point anchor, Size size) {
        this.anchorX = anchor.x;
        this.anchorY = anchor.y;
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public BoundingBox(RectangleD r) {
        // The anchor is the lower-left corner, so a rectangle at (10, 5) of height 20 gets the
        // anchor (10, 25).
        this(new Point(r.x, r.y + r.height), r);
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Size getSize() {
        return new Size(width, height);
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Moves the box so that its upper-left corner lies at the given point.
     */
    public void setLocation(Point p) {
        // Steps back from the upper-left corner along the up vector; with the default one, p =
        // (10, 5) and height 20 give the anchor (10, 25).
        anchorX = p.x - upX * height;
        anchorY = p.y - upY * height;
    }

    /**
     * For anchor (0, 10), width 20, height 10 and the default up vector, the centre is (10, 5).
     */
    public Point getCenter() {
        // the right vector is the up vector turned clockwise
        return new Point(anchorX + upX * height * 0.5 - upY * width * 0.5,
            anchorY + upY * height * 0.5 + upX * width * 0.5);
    }

    /**
     * Returns the smallest axis-parallel rectangle that holds the box.
     */
    public RectangleD getBounds() {
        // The right vector is (-upY, upX). Each min term adds only the negative parts of the two
        // side vectors, so the default up vector gives (anchorX, anchorY - height, width, height).
        double rx = -upY * width;
        double ry = upX * width;
        double ux = upX * height;
        double uy = upY * height;
        double minX = anchorX + Math.min(0, rx) + Math.min(0, ux);
        double minY = anchorY + Math.min(0, ry) + Math.min(0, uy);
        return new RectangleD(minX, minY, Math.abs(rx) + Math.abs(ux), Math.abs(ry) + Math.abs(uy));
    }

    /**
     * Returns whether the box overlaps the rectangle grown by eps on every side.
     */
    public static boolean intersects(BoundingBox box, RectangleD r, double eps) {
        RectangleD b = box.getBounds();
        // Comparisons are strict, so with eps 0 two boxes that only share an edge do not
        // intersect.
        return b.x < r.x + r.width + eps && r.x - eps < b.x + b.width
            && b.y < r.y + r.height + eps && r.y - eps < b.y + b.height;
    }

    public boolean equals(Object o) {
        if (!(o instanceof BoundingBox)) {
            return false;
        }
        BoundingBox b = (BoundingBox) o;
        return anchorX == b.anchorX && anchorY == b.anchorY && upX == b.upX && upY == b.upY
            && width == b.width && height == b.height;
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(new double[] {anchorX, anchorY, upX, upY, width, height});
    }

    public String toString() {
        return "BoundingBox" + getBounds();
    }
}
