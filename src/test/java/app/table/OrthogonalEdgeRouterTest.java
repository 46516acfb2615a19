/*
 * Checks how OrthogonalEdgeRouter snaps a dragged point. applyGraphLayout takes the drag start and
 * the dragged NodeRealizer and gathers lines: the middles of other nodes, the dragged node's own
 * centre, and the graph's middle lines. The edges of the dragged box, grown by its margin or by a
 * smooth style's distance, are placed so that they meet those middle lines. route then moves a
 * point lying within the tolerance onto a line, and the tolerance is divided by the view scale.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.geom.Rectangle2D;

import app.geom.Point;
import app.geom.RectangleD;
import app.reflect.MutableList;
import app.style.PolyLineEdgeStyle;

import org.junit.Test;

public class OrthogonalEdgeRouterTest {
    private final Graph graph = new Graph(0, 0, 400, 300);
    private final NodeRealizer own = new NodeRealizer(graph, new RectangleD(100, 100, 40, 20), new PolyLineEdgeStyle(), 5);
    private final NodeRealizer other = new NodeRealizer(graph, new RectangleD(200, 150, 40, 20), new PolyLineEdgeStyle(), 5);

    @Test
    public void draggedPointSnapsToNearestLine() {
        OrthogonalEdgeRouter router = new OrthogonalEdgeRouter();
        router.applyGraphLayout(new Point(120, 110), own);
        // the middle line of the other node lies at y 160
        assertEquals(new Point(300, 160), router.route(new Point(300, 158)));
        // the own centre lies at x 120
        assertEquals(new Point(120, 300), router.route(new Point(121, 300)));
        Point far = new Point(300, 180);
        // A point that is not snapped comes back as the same instance.
        assertSame(far, router.route(far));
    }

    @Test
    public void eachEdgeOfTheDraggedBoxMeetsTheGraphMiddleLines() {
        Graph alone = new Graph(0, 0, 400, 300);
        NodeRealizer node = new NodeRealizer(alone, new RectangleD(100, 100, 40, 20), new PolyLineEdgeStyle(), 5);
        OrthogonalEdgeRouter router = new OrthogonalEdgeRouter();
        // 175 = 200 − 25 and 135 = 150 − 15, half the grown width and height, so the right and
        // bottom edges land on the middle lines; 225 and 165 add those halves instead.
        router.applyGraphLayout(new Point(120, 110), node);
        // the box grown by the gap of 5 is 50 x 30; its right and bottom edges meet x 200, y 150
        assertEquals(new Point(175, 135), router.route(new Point(174, 134)));
        // its left and top edges
        assertEquals(new Point(225, 165), router.route(new Point(226, 166)));
    }

    @Test
    public void toleranceIsScaledByTheView() {
        GraphView view = new GraphView();
        view.setConverter(new CoordinateConverter(0, 0, 2, new Rectangle2D.Double(0, 0, 1000, 1000)));
        OrthogonalEdgeRouter router = new OrthogonalEdgeRouter(new EditorContext(view));
        router.applyGraphLayout(new Point(120, 110), own);
        // tolerance 5 at scale 2 is 2.5 model units
        assertEquals(new Point(300, 160), router.route(new Point(300, 158)));
        // A distance of exactly 2.5 is not close enough, so the point is left where it is.
        assertEquals(new Point(300, 157.5), router.route(new Point(300, 157.5)));
    }

    @Test
    public void smoothStyleBloatsByItsDistanceAndHiddenNodesAreSkipped() {
        Graph g = new Graph(0, 0, 400, 300);
        NodeRealizer smooth = new NodeRealizer(g, new RectangleD(100, 100, 40, 20), new SmoothEdgeStyle(10), 0);
        new NodeRealizer(g, new RectangleD(200, 150, 40, 20), null, 0);
        OrthogonalEdgeRouter router = new OrthogonalEdgeRouter();
        router.setSpacing(3);
        router.applyGraphLayout(new Point(120, 110), smooth);
        // the bottom edge of the box grown by 10 snaps to the graph's middle line at y 150
        assertEquals(new Point(300, 130), router.route(new Point(300, 131)));
        GraphView view = new GraphView();
        // With this converter's 150 by 150 rectangle, the other node at (200,150) no longer pulls
        // y 158 to its middle 160.
        view.setConverter(new CoordinateConverter(0, 0, 1, new Rectangle2D.Double(0, 0, 150, 150)));
        router = new OrthogonalEdgeRouter(new EditorContext(view));
        router.applyGraphLayout(new Point(120, 110), own);
        Point p = new Point(300, 158);
        assertSame(p, router.route(p));
    }

    @Test
    public void applyLayoutUsesTheMarginAndResetStopsSnapping() {
        OrthogonalEdgeRouter router = new OrthogonalEdgeRouter();
        router.applyLayout(new Point(0, 0), own);
        // applyLayout leaves a tolerance of 30, yet the point at y 158 does not snap afterwards.
        assertEquals(30, router.getTolerance(), 0);
        Point p = new Point(300, 158);
        assertSame(p, router.route(p));
        router.applyGraphLayout(new Point(120, 110), own);
        MutableList matches = new MutableList();
        // A hand-made match with its flag true replaces only y, giving (300,42); after reset, the
        // same matches change nothing.
        matches.add(Intersection.create(1, new SegmentRange((byte) 1, new Point(0, 0), 0, 1), true, 42));
        assertEquals(new Point(300, 42), router.computeRoute(matches, p));
        router.reset();
        assertSame(p, router.computeRoute(matches, p));
    }
}
