import app.geom.BoundingBox;
import app.geom.RectangleD;
import app.geom.Size;
import app.table.Cell;
import app.table.Graph;
import app.table.LabelPlacer;

/**
 * Prints which cell and position the placer picks for a label dropped above a two-cell table.
 */
public class Example {
    public static void main(String[] args) {
        // a table node with two cells side by side
        Graph table = new Graph(0, 0, 200, 40);
        table.addCell(0, 0, 100, 40);
        table.addCell(100, 0, 100, 40);

        // place a 20x10 label dropped just above the right cell
        LabelPlacer placer = new LabelPlacer(5);
        // The label spans x 140 to 160 and y -20 to -10, so it lies above the table and over the
        // right cell, which spans x 100 to 200.
        Object model = placer.placeLabel(new BoundingBox(new RectangleD(140, -20, 20, 10)), table);
        Cell cell = LabelPlacer.findItem(table, model);
        // Indexed by the value of getPosition, so the names must come in the order of those
        // values.
        String[] names = {"ABOVE", "BELOW", "RIGHT", "LEFT", "CENTER"};
        System.out.println("cell: " + cell.getBounds());
        System.out.println("position: " + names[LabelPlacer.getPosition(model)]);
        System.out.println("label bounds: " + placer.getLabelBounds(new Size(20, 10), table, model).getBounds());
    }
}
