package app.layout;

/**
 * The box of a node: upper-left corner and size.
 */
public interface NodeBox {
    double getX();

    double getY();

    double getWidth();

    double getHeight();

    /**
     * Moves the box by the given amounts.
     */
    void moveBy(double dx, double dy);
}
