package app.table;

import java.util.ArrayList;
import java.util.Iterator;

import app.geom.RectangleD;

/**
 * A table node: a box that holds cells and labels.
 */
public class Graph extends app.layout.NodeBox {
    public static boolean flag;
    public static boolean altMode;
    public static boolean enabled;

    /**
     * Cells, labels and node realizers are only appended and never removed, so the indexes stay
     * stable.
     */
    private final ArrayList cells = new ArrayList();
    private final ArrayList labels = new ArrayList();
    private final ArrayList nodeRealizers = new ArrayList();

    public Graph(final double x, final double y, final double width, final double height) {
        super(x, y, width, height);
    }

    /**
     * Adds a cell with the given bounds.
     */
    public Cell addCell(final double x, final double y, final double width, final double height) {
        // The new cell has this graph as its owner and is kept in insertion order.
        Cell cell = new Cell(this, new RectangleD(x, y, width, height));
        cells.add(cell);
        return cell;
    }

    public int cellCount() {
        return cells.size();
    }

    public Iterator cells() {
        return cells.iterator();
    }

    /**
     * Returns the key of the cell: the cell itself.
     */
    public Object getKey(final Cell cell) {
        return cell;
    }

    /**
     * Returns the cell for the key, or null when no cell of this graph has it.
     */
    public Cell getCell(final Object key) {
        // The key is the cell itself, so the lookup is a linear membership test using equals. A
        // cell of another graph gives null.
        return key != null && cells.contains(key) ? (Cell) key : null;
    }

    /**
     * Adds a label with the given model parameter.
     */
    public CellLabel addLabel(final Object modelParameter) {
        CellLabel label = new CellLabel(this, modelParameter);
        labels.add(label);
        return label;
    }

    public int labelCount() {
        return labels.size();
    }

    public CellLabel getLabel(final int i) {
        // Throws IndexOutOfBoundsException when i is outside 0 to labelCount() - 1.
        return (CellLabel) labels.get(i);
    }

    /**
     * Called from the NodeRealizer constructor, so each realizer adds itself once.
     */
    void addNodeRealizer(final NodeRealizer realizer) {
        nodeRealizers.add(realizer);
    }

    public int getNodeCount() {
        return nodeRealizers.size();
    }

    public NodeRealizer getNodeRealizer(final int i) {
        return (NodeRealizer) nodeRealizers.get(i);
    }
}
