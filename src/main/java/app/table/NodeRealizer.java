package app.table;

import app.geom.BoundingBox;
import app.geom.RectangleD;
import app.style.EdgeStyle;

/**
 * The realizer of a node of a table graph: its box, its edge style and the gap kept around it.
 */
public class NodeRealizer implements LayoutInfo {
    private final Graph graph;
    private final BoundingBox box;
    private final EdgeStyle style;
    private final double nodeGap;

    /**
     * Creates the realizer and adds it to the nodes of the graph.
     */
    public NodeRealizer(final Graph graph, final RectangleD bounds, final EdgeStyle style, final double nodeGap) {
        this.graph = graph;
        // The box is built once from the bounds, and getNodeBounds reads through it.
        this.box = new BoundingBox(bounds);
        this.style = style;
        this.nodeGap = nodeGap;
        // Registration comes last, so all fields are set before the graph holds the realizer. Each
        // construction adds exactly one node.
        graph.addNodeRealizer(this);
    }

    public Graph getGraph() {
        return graph;
    }

    public BoundingBox getBox() {
        return box;
    }

    public EdgeStyle getStyle() {
        return style;
    }

    public double getNodeGap() {
        return nodeGap;
    }

    public RectangleD getNodeBounds() {
        return box.getBounds();
    }
}
