package app.table;

/**
 * Edges drawn as smooth curves that keep a distance from the nodes.
 */
public class SmoothEdgeStyle implements app.style.EdgeStyle {
    private final double distance;

    /**
     * The distance is stored as given; its range is not checked.
     */
    public SmoothEdgeStyle(final double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
