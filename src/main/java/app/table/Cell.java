package app.table;

import app.geom.RectangleD;

/**
 * A cell of a table node.
 */
public class Cell {
    private final Graph graph;
    private final RectangleD bounds;

    Cell(final Graph graph, final RectangleD bounds) {
        this.graph = graph;
        this.bounds = bounds;
    }

    public RectangleD getBounds() {
        return bounds;
    }

    public Graph getGraph() {
        return graph;
    }

    /**
     * Returns the key under which the graph of the cell knows it.
     */
    public static Object keyOf(final Cell cell) {
        // The cell must have a graph; the lookup is left to that graph.
        return cell.getGraph().getKey(cell);
    }
}
