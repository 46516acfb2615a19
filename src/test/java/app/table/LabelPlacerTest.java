/*
 * Checks LabelPlacer, whose models bind a label to a cell of a Graph and to one of five positions
 * numbered 0 to 4. placeLabel picks the model whose position lies nearest a given box, and
 * getLabelBounds turns a model back into bounds. getLabelGeometries lists candidate placements,
 * and findLabels and findLabelOwner link labels to cells. The shared graph is 200 by 40 with two
 * cells side by side, and the numbers below fit a gap of 5 between label and cell, the value the
 * placer is built with.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Collection;

import app.geom.BoundingBox;
import app.geom.Point;
import app.geom.RectangleD;
import app.geom.Size;
import app.layout.LabelCandidate;
import app.layout.NodeLabelLayout;
import app.reflect.MutableList;

import org.junit.Test;

public class LabelPlacerTest {
    private final Graph graph = new Graph(0, 0, 200, 40);
    private final Cell left = graph.addCell(0, 0, 100, 40);
    private final Cell right = graph.addCell(100, 0, 100, 40);
    private final LabelPlacer placer = new LabelPlacer(5);

    private static BoundingBox box(double x, double y, double w, double h) {
        return new BoundingBox(new RectangleD(x, y, w, h));
    }

    @Test
    public void placeLabelPicksClosestPositionOfClosestCell() {
        // a 20x10 label just right of the right cell
        Object model = placer.placeLabel(box(206, 15, 20, 10), graph);
        assertSame(right, LabelPlacer.findItem(graph, model));
        assertEquals(LabelPlacer.RIGHT, LabelPlacer.getPosition(model));
        BoundingBox bounds = placer.getLabelBounds(new Size(20, 10), graph, model);
        // The right cell ends at x 200, so the label starts 5 further on at 205; y 15 centres its
        // height 10 on the cell's middle 20.
        assertEquals(205, bounds.getBounds().getX(), 1e-9);
        assertEquals(15, bounds.getBounds().getY(), 1e-9);
    }

    @Test
    public void tieGoesToFirstCellAndPosition() {
        // centred on the border of both cells: RIGHT of the left cell and LEFT of the right cell
        // are equally far, the left one comes first
        Object model = placer.placeLabel(box(90, 15, 20, 10), graph);
        assertSame(left, LabelPlacer.findItem(graph, model));
        assertEquals(LabelPlacer.RIGHT, LabelPlacer.getPosition(model));
    }

    @Test
    public void labelBoundsFollowTheCommentedPositions() {
        Graph g = new Graph(0, 0, 100, 40);
        Cell cell = g.addCell(0, 0, 100, 40);
        // For a 20 by 10 label on a 100 by 40 cell: 0 puts it above at y 0 − 10 − 5 = −15, 1 below
        // at 40 + 5, 2 to the right at x 100 + 5, 3 to the left at 0 − 5 − 20 = −25, and 4 centred
        // at (40,15).
        double[][] expected = {{40, -15}, {40, 45}, {105, 15}, {-25, 15}, {40, 15}};
        for (byte p = 0; p < 5; p++) {
            RectangleD r = placer.getLabelBounds(new Size(20, 10), g, LabelPlacer.createModel(cell, p)).getBounds();
            assertEquals(expected[p][0], r.getX(), 1e-9);
            assertEquals(expected[p][1], r.getY(), 1e-9);
        }
        // without a cell the label is centred in the node box
        RectangleD r = placer.getLabelBounds(new Size(20, 10), new Graph(0, 0, 100, 40), placer.nullModel()).getBounds();
        assertEquals(40, r.getX(), 1e-9);
        assertEquals(15, r.getY(), 1e-9);
    }

    @Test
    public void invalidInputIsRefused() {
        try {
            // A box with a NaN coordinate is refused instead of being measured.
            placer.placeLabel(box(Double.NaN, 0, 10, 10), graph);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Position 7, outside the five used elsewhere, is refused.
            LabelPlacer.createModel(left, (byte) 7);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            LabelPlacer.getPosition("foreign");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void geometriesCoverAllCellsOrOnlyTheOwner() {
        NodeLabelLayout label = new NodeLabelLayout(placer, LabelPlacer.createModel(right, LabelPlacer.ABOVE), new RectangleD(0, 0, 20, 10));
        // With false as the second argument, every position of both cells is listed, 5 × 2 = 10;
        // the default placer lists only the five positions of the owner cell.
        MutableList all = new LabelPlacer(5, false).getLabelGeometries(label, graph);
        assertEquals(10, all.size());
        MutableList own = placer.getLabelGeometries(label, graph);
        assertEquals(5, own.size());
        for (int i = 0; i < own.size(); i++) {
            assertSame(right, LabelPlacer.findItem(graph, ((LabelCandidate) own.get(i)).getParameter()));
        }
        // A graph without cells gives one candidate, centred at (40,15) in the 100 by 40 box,
        // whose parameter names no cell.
        MutableList none = placer.getLabelGeometries(label, new Graph(0, 0, 100, 40));
        assertEquals(1, none.size());
        LabelCandidate centred = (LabelCandidate) none.get(0);
        assertEquals(new Point(40, 15), centred.getPosition());
        assertNull(LabelPlacer.findItem(graph, centred.getParameter()));
    }

    @Test
    public void labelsAreFoundByTheirOwnerCell() {
        CellLabel onLeft = graph.addLabel(LabelPlacer.createModel(left, LabelPlacer.CENTER));
        graph.addLabel(LabelPlacer.createModel(right, LabelPlacer.LEFT));
        graph.addLabel("other model");
        // Only the label whose model names left is found; the label with a plain string model
        // belongs to no cell.
        Collection labels = LabelPlacer.findLabels(left);
        assertEquals(1, labels.size());
        assertSame(onLeft, labels.iterator().next());
        assertSame(left, LabelPlacer.findLabelOwner(onLeft));
        assertNull(LabelPlacer.findLabelOwner(graph.getLabel(2)));
    }
}
