/*
 * Checks several smaller helpers against three 10 by 10 nodes in a row at x 0, 20 and 40, which
 * print as n0, n1 and n2. Covered are node, element and sequence iterators with their direction
 * and revisit flags, the selection-driven ItemCollector and its EdgeCursor, and CubicSegment point
 * handling. The rest covers the LabelLayout band on a printed page, EdgeHandlePainter bounds and
 * SweepEntry ordering.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

import app.layout.Endpoint;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;

import org.junit.Test;

public class PartsTest {
    private final Endpoint graph = new Endpoint();
    private final GraphItem a = graph.createNode(0, 0, 10, 10);
    private final GraphItem b = graph.createNode(20, 0, 10, 10);
    private final GraphItem c = graph.createNode(40, 0, 10, 10);
    private final GraphView view = new GraphView(graph);

    /**
     * Drains an iterator into a list so its order can be compared as one string.
     */
    private static String all(Iterator it) {
        ArrayList list = new ArrayList();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list.toString();
    }

    @Test
    public void nodeIteratorsVisitForwardOrBackward() {
        assertEquals("[n0, n1, n2]", all(new NodeIterator(view, 0, false)));
        assertEquals("[n2, n1, n0]", all(new NodeIterator(view, 0, true)));
        view.setSelected(c, true);
        view.setSelected(a, true);
        // With the operation only the selected nodes come back, in index order even though c was
        // selected before a.
        assertEquals("[n0, n2]", all(new NodeIterator(view, new app.table.view.GraphOperation(), 0, true)));
    }

    @Test
    public void elementIteratorVisitsEdgeEndsAndSkipsOthers() {
        EdgeInfo ab = graph.createEdge(a, b);
        ArrayList items = new ArrayList(Arrays.asList(new Object[] {ab, "not an item", c, b}));
        // Forward, the edge yields its target b, the string is skipped, c follows, and the second
        // b is dropped as already visited; the true flag yields the source a instead.
        assertEquals("[n1, n2]", all(new ElementIterator(view, items.iterator(), 0, false)));
        assertEquals("[n0, n2, n1]", all(new ElementIterator(view, items.iterator(), 0, true)));
        // REVISIT lets b come out twice.
        assertEquals("[n1, n2, n1]", all(new ElementIterator(view, items.iterator(), ItemTraversal.REVISIT, false)));
    }

    @Test
    public void sequenceIteratorWalksTheEdgesFromEitherEnd() {
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        graph.createEdge(a, c);
        // edges are listed newest first; forward walks from the oldest
        assertEquals("[n1, n2]", all(new SequenceIterator(view, 0, false)));
        // With the flag set, edge sources are visited instead, and a, the source of two edges,
        // appears once.
        assertEquals("[n0, n1]", all(new SequenceIterator(view, 0, true)));
    }

    @Test
    public void collectorTraversesFromTheSelectionAlongEdges() {
        graph.createEdge(a, c);
        graph.createEdge(c, b);
        view.setSelected(a, true);
        ItemCollector collector = new ItemCollector(view, new app.table.view.GraphOperation(), 0);
        // Starting from the selected a, the walk follows a->c and then c->b, and one traversal
        // entry records all three nodes.
        assertEquals("[n0, n2, n1]", all(collector));
        assertEquals(1, collector.traversals.size());
        assertEquals(3, ((TraversalEntry) collector.traversals.get(0)).visited.cardinality());

        ItemCollector edges = new ItemCollector(view, new app.table.view.GraphOperation(), 0);
        edges.visited.set(b.index());
        EdgeCursor cursor = new EdgeCursor(edges, c);
        // the in-edge a->c is collected and stops the cursor before c->b
        assertFalse(cursor.hasNextEdge());
        // The pending list receives c, the cursor's node, rather than a.
        assertEquals(Arrays.asList(new Object[] {c}), edges.pending);
        edges.pending.clear();
        // the edge into the visited node is passed over, and the cursor runs out
        assertTrue(cursor.hasNextEdge());
        assertTrue(edges.pending.isEmpty());
    }

    @Test
    public void cubicSegmentWritesItsPointsAndReverses() {
        CubicSegment first = new CubicSegment();
        // The previous segment supplies the start point (5,6), which reverse uses as its new end.
        first.x3 = 5;
        first.y3 = 6;
        CubicSegment s = new CubicSegment();
        s.previous = first;
        s.x1 = 1;
        s.y1 = 2;
        s.x2 = 3;
        s.y2 = 4;
        s.x3 = 7;
        s.y3 = 8;
        double[] points = new double[6];
        // getPoints returns 3 and fills the two control points and then the end, leaving the start
        // out.
        assertEquals(3, s.getPoints(points));
        assertEquals("[1.0, 2.0, 3.0, 4.0, 7.0, 8.0]", Arrays.toString(points));
        GeneralPath path = new GeneralPath();
        path.moveTo(5, 6);
        s.appendTo(path);
        float[] coords = new float[6];
        PathIterator it = path.getPathIterator(null);
        it.next();
        assertEquals(PathIterator.SEG_CUBICTO, it.currentSegment(coords));
        assertEquals(7f, coords[4], 0);
        // Reversing swaps the control points and ends at the previous segment's end; copy keeps
        // the original order.
        s.reverse().getPoints(points);
        assertEquals("[3.0, 4.0, 1.0, 2.0, 5.0, 6.0]", Arrays.toString(points));
        s.copy().getPoints(points);
        assertEquals("[1.0, 2.0, 3.0, 4.0, 7.0, 8.0]", Arrays.toString(points));
    }

    private static Rectangle2D labelBounds(int orientation) {
        Paper paper = new Paper();
        paper.setSize(612, 792);
        paper.setImageableArea(36, 72, 540, 648);
        PageFormat format = new PageFormat();
        format.setPaper(paper);
        format.setOrientation(orientation);
        LabelLayout label = new LabelLayout();
        label.text = "Title";
        label.font = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
        // A 1 by 1 image only supplies the Graphics2D handed to PrintSetup.
        label.printSetup = new PrintSetup(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), format);
        label.updateLayout();
        // The band is the text layout's height plus 20.
        assertEquals(label.layout.getBounds().getHeight() + 20, label.bounds.getHeight(), 1e-9);
        return label.bounds;
    }

    @Test
    public void labelBandFollowsThePageOrientation() {
        Rectangle2D portrait = labelBounds(PageFormat.PORTRAIT);
        assertEquals(new Rectangle2D.Double(36, 72, 540, portrait.getHeight()), portrait);
        Rectangle2D landscape = labelBounds(PageFormat.LANDSCAPE);
        // In landscape, PageFormat reports the imageable area rotated: x is 792 − 72 − 648 = 72
        // and y is the paper's 36, so the band starts there and spans the width 648.
        assertEquals(new Rectangle2D.Double(72, 36, 648, landscape.getHeight()), landscape);
        Rectangle2D reverse = labelBounds(PageFormat.REVERSE_LANDSCAPE);
        // Reverse landscape reaches the same rectangle from the other side: x is the paper's 72
        // and y is 612 − 36 − 540 = 36.
        assertEquals(new Rectangle2D.Double(72, 36, 648, reverse.getHeight()), reverse);
    }

    @Test
    public void edgeHandleBoundsSpanBothEndsAndAMargin() {
        EdgeInfo e = graph.createEdge(a, c);
        view.setConverter(new CoordinateConverter(100, 0, 2, new Rectangle(0, 0, 500, 500)));
        // The ends come out at x 112 and 192 on y 16; growing that by 5 on every side gives the
        // expected 107, 11, width 90 and height 10.
        EdgeHandlePainter painter = new EdgeHandlePainter(new EdgeMarker(new ItemView(view, e)), 1, 3);
        // source centre (5,5) and target centre (45,5) at scale 2 from origin (100,0), moved by
        // the offsets (1,3) times 2
        assertEquals(new Rectangle(107, 11, 90, 10), painter.getBounds());
    }

    @Test
    public void sweepEntriesOrderByCoordinateAlone() {
        TreeSet set = new TreeSet();
        set.add(new SweepEntry(3, a, null));
        set.add(new SweepEntry(1, b, null));
        set.add(new SweepEntry(3, c, null));
        // The second entry at 3 compares equal to the first, so the set keeps only one of them.
        assertEquals(2, set.size());
        assertEquals(1, ((SweepEntry) set.first()).coordinate, 0);
        assertEquals("SweepEntry{coordinate=1.0, node=n1}", set.first().toString());
    }
}
