/*
 * Exercises several parts of the organic layout package on small hand-built graphs.
 * ConfigurableLayouter is checked for the order in which it runs a core layouter, its settings and
 * its layouter. EllipticalGroupBounds and EmptyGroupBounds are checked for the group bounds they
 * compute. PlanarRouter is checked for a Delaunay triangulation and for how it spreads equal
 * points. TimedLayouter is checked for the conditions under which it moves overlapping nodes
 * apart. JUnit builds a new instance for each test method, so the graph field starts empty each
 * time. Where one method needs several clean graphs, it creates extra instances.
 */
package app.layout.organic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.geom.Point;
import app.layout.Endpoint;
import app.layout.LayoutComponent;
import app.layout.LayoutGraph;
import app.layout.group.Settings;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.GraphView;
import app.reflect.ItemMap;
import app.reflect.MutableList;

import org.junit.Test;

public class OrganicLayoutTest {
    private final Endpoint graph = new Endpoint();

    /**
     * Rectangle2D.intersects counts only interior overlap, so boxes that merely touch do not
     * overlap.
     */
    private static boolean overlap(GraphItem a, GraphItem b) {
        return new Rectangle2D.Double(a.getX(), a.getY(), a.getWidth(), a.getHeight())
            .intersects(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    private static GraphView view(GraphItem[] nodes) {
        MutableList list = new MutableList();
        list.addAll(Arrays.asList(nodes));
        return new GraphView(list);
    }

    @Test
    public void configurableLayouterRunsTheLayouterWithItsSettings() {
        final ArrayList log = new ArrayList();
        // The log records each call, so its string shows both the order of calls and the node
        // count each layouter saw.
        LayoutComponent layouter = new LayoutComponent() {
            public boolean canLayout(LayoutGraph g) {
                return true;
            }

            public void doLayout(LayoutGraph g) {
                log.add("layout " + g.nodeCount());
            }
        };
        ConfigurableLayouter configurable = new ConfigurableLayouter(layouter);
        configurable.setSettings(new Settings() {
            public void apply(LayoutComponent l) {
                log.add("settings");
            }
        });
        graph.createNode();
        // The graph has one node, so it can be laid out, while a null graph is refused.
        assertTrue(configurable.canLayout(graph));
        assertFalse(configurable.canLayout((Endpoint) null));
        configurable.doLayout(graph);
        // The settings are applied before the wrapped layouter runs, and the layouter sees the one
        // node.
        assertEquals("[settings, layout 1]", log.toString());

        // a core layouter runs first, on the same graph, and its refusal is the wrapper's
        final boolean[] accepts = {true};
        configurable.setCoreLayouter(new LayoutComponent() {
            public boolean canLayout(LayoutGraph g) {
                return accepts[0];
            }

            public void doLayout(LayoutGraph g) {
                log.add("core " + g.nodeCount());
            }
        });
        log.clear();
        configurable.doLayout(graph);
        assertEquals("[core 1, settings, layout 1]", log.toString());
        accepts[0] = false;
        assertFalse(configurable.canLayout(graph));

        // the default layouter moves overlapping nodes apart
        GraphItem a = graph.createNode(0, 0, 20, 20);
        GraphItem b = graph.createNode(5, 5, 20, 20);
        // The two boxes start overlapping over 5..20 on both axes, and a ConfigurableLayouter
        // built without arguments must separate them.
        new ConfigurableLayouter().doLayout(graph);
        assertFalse(overlap(a, b));
    }

    @Test
    public void ellipseEnclosesBoxCornersOrShapePoints() {
        GraphItem group = graph.createNode(0, 0, 1, 1);
        GraphItem a = graph.createNode(0, 0, 20, 10);
        GraphItem b = graph.createNode(40, 30, 20, 10);
        Rectangle2D r = new EllipticalGroupBounds().calculateBounds(graph, group, view(new GraphItem[] {a, b}));
        // The ellipse is widened by 1e-6 on each side so corners that lie exactly on its rim still
        // count as inside despite rounding.
        java.awt.geom.Ellipse2D e = new java.awt.geom.Ellipse2D.Double(r.getX() - 1e-6, r.getY() - 1e-6, r.getWidth() + 2e-6, r.getHeight() + 2e-6);
        double[][] corners = {{0, 0}, {20, 0}, {0, 10}, {20, 10}, {40, 30}, {60, 30}, {40, 40}, {60, 40}};
        for (int i = 0; i < corners.length; i++) {
            assertTrue(e.contains(corners[i][0], corners[i][1]));
        }
        // A shape point provider for b adds the point (200, 35), far right of both boxes, and the
        // bounds must then reach x 200.
        ItemMap providers = new ItemMap();
        providers.set(b, new ShapePointProvider() {
            public List getShapePoints(Endpoint g, GraphItem v) {
                return Arrays.asList(new Point[] {new Point(200, 35)});
            }
        });
        graph.addDataProvider(EllipticalGroupBounds.SHAPE_POINT_PROVIDER_DPKEY, providers);
        Rectangle2D withPoints = new EllipticalGroupBounds().calculateBounds(graph, group, view(new GraphItem[] {a, b}));
        assertTrue(withPoints.getMaxX() >= 200 - 1e-6);

        // a corner on a line through the centre: the circle about (41, 40.5) reaches (0, 0)
        GraphItem c = graph.createNode(41, 10, 10, 10);
        GraphItem d = graph.createNode(0, 0, 20, 20);
        GraphItem f = graph.createNode(61, 60, 20, 20);
        // The radius is the distance from (41, 40.5) to (0, 0), about 57.63. The expected result
        // is a square of side 2r, so the ellipse is a circle.
        double radius = Math.sqrt(41 * 41 + 40.5 * 40.5);
        assertEquals(new Rectangle2D.Double(41 - radius, 40.5 - radius, 2 * radius, 2 * radius),
            new EllipticalGroupBounds().calculateBounds(graph, group, view(new GraphItem[] {c, d, f})));
    }

    @Test
    public void emptyGroupKeepsItsOwnBox() {
        GraphItem group = graph.createNode(5, 6, 7, 8);
        GraphItem child = graph.createNode(100, 100, 10, 10);
        EmptyGroupBounds bounds = new EmptyGroupBounds(new OrganicLayouter(0, null));
        // With no children the group's own box (5, 6, 7, 8) comes back, and with one child that
        // child's box comes back.
        assertEquals(new Rectangle2D.Double(5, 6, 7, 8), bounds.calculateBounds(graph, group, view(new GraphItem[0])));
        assertEquals(new Rectangle2D.Double(100, 100, 10, 10), bounds.calculateBounds(graph, group, view(new GraphItem[] {child})));
    }

    @Test
    public void routesFormADelaunayTriangulation() {
        double[][] points = {{0, 0}, {10, 1}, {4, 7}, {13, 9}, {2, 12}, {8, 15}, {15, 3}, {6, 4}};
        for (int i = 0; i < points.length; i++) {
            // The nodes have zero size, so each one stands for a single point.
            graph.createNode(points[i][0], points[i][1], 0, 0);
        }
        RouterContext ctx = new RouterContext(graph);
        PlanarRouter.buildRoute(ctx);
        // No edges are added to the graph; the triangulation is read from the context instead.
        assertEquals(0, graph.edgeCount());
        List edges = ctx.getEdges();
        // 3n - 3 - h edges for 8 points, 6 of them on the hull
        assertEquals(15, edges.size());
        RouteNode[] nodes = ctx.getNodes();
        for (int i = 0; i < nodes.length; i++) {
            for (int j = i + 1; j < nodes.length; j++) {
                for (int k = j + 1; k < nodes.length; k++) {
                    // Each triangle formed by three mutually joined nodes must have no node
                    // strictly inside its circumcircle.
                    if (joined(edges, nodes[i], nodes[j]) && joined(edges, nodes[j], nodes[k]) && joined(edges, nodes[i], nodes[k])) {
                        for (int m = 0; m < nodes.length; m++) {
                            assertFalse(inCircle(nodes[i], nodes[j], nodes[k], nodes[m]));
                        }
                    }
                }
            }
        }
    }

    @Test
    public void pointsWithEqualCoordinatesAreSpreadBeforeRouting() {
        for (int i = 0; i < 3; i++) {
            graph.createNode(5, 2, 0, 0);
        }
        RouterContext ctx = new RouterContext(graph);
        PlanarRouter.buildRoute(ctx);
        double[] ys = new double[3];
        RouteNode[] nodes = ctx.getNodes();
        for (int i = 0; i < 3; i++) {
            ys[i] = nodes[i].getY();
        }
        Arrays.sort(ys);
        // The three coinciding points end up 0.1 apart along y, starting at the original y of 2.
        assertEquals(2.0, ys[0], 1e-9);
        assertEquals(2.1, ys[1], 1e-9);
        assertEquals(2.2, ys[2], 1e-9);
    }

    /**
     * Edges are pairs of route nodes and are matched in either direction.
     */
    private static boolean joined(List edges, RouteNode a, RouteNode b) {
        for (int i = 0; i < edges.size(); i++) {
            RouteNode[] e = (RouteNode[]) edges.get(i);
            if (e[0] == a && e[1] == b || e[0] == b && e[1] == a) {
                return true;
            }
        }
        return false;
    }

    /**
     * The in-circle determinant of a, b and c is taken relative to d and multiplied by the sign of
     * the orientation of a, b, c, so vertex order does not matter. The 1e-9 margin keeps points on
     * the circle, including the triangle's own vertices, from counting as inside.
     */
    private static boolean inCircle(RouteNode a, RouteNode b, RouteNode c, RouteNode d) {
        double ax = a.getX() - d.getX(), ay = a.getY() - d.getY();
        double bx = b.getX() - d.getX(), by = b.getY() - d.getY();
        double cx = c.getX() - d.getX(), cy = c.getY() - d.getY();
        double det = (ax * ax + ay * ay) * (bx * cy - cx * by) - (bx * bx + by * by) * (ax * cy - cx * ay)
            + (cx * cx + cy * cy) * (ax * by - bx * ay);
        double orient = (b.getX() - a.getX()) * (c.getY() - a.getY()) - (b.getY() - a.getY()) * (c.getX() - a.getX());
        return det * Math.signum(orient) > 1e-9;
    }

    /**
     * The boxes overlap over x 10..20, and the edge gets one bend at (15, 50) so the tests can
     * check that it is kept.
     */
    private GraphItem[] overlappingPair() {
        GraphItem a = graph.createNode(0, 0, 20, 20);
        GraphItem b = graph.createNode(10, 0, 20, 20);
        EdgeInfo e = graph.createEdge(a, b);
        graph.getEdgeLayout(e).addPoint(15, 50);
        return new GraphItem[] {a, b};
    }

    /**
     * Returns whether TimedLayouter separated the pair. An empty ItemMap is registered under
     * Flags.timeKey only when timeKey is set, and mode and limit are passed straight through.
     */
    private boolean refines(byte mode, long limit, boolean timeKey) {
        GraphItem[] n = overlappingPair();
        if (timeKey) {
            graph.addDataProvider(Flags.timeKey, new ItemMap());
        }
        TimedLayouter.create(null, 2.3, limit, mode, System.currentTimeMillis()).doLayout(graph);
        // the edge keeps its route either way
        assertEquals(new Point(15, 50), graph.getEdgeLayout(graph.firstEdge()).getPoint(0));
        return !overlap(n[0], n[1]);
    }

    @Test
    public void timedLayouterRefinesOnlyWithModeTimeKeyAndTimeLeft() {
        assertTrue(refines((byte) 1, 60000, true));
        // After refining, no provider is left on the graph under RefineLayouter.NODE_DPKEY.
        assertTrue(graph.getDataProvider(app.layout.refine.RefineLayouter.NODE_DPKEY) == null);
    }

    @Test
    public void timedLayouterSkipCases() {
        // Mode 0 leaves the nodes overlapping even with time and the key.
        assertFalse(refines((byte) 0, 60000, true));
        // Each remaining case gets a fresh instance, so nodes from an earlier run cannot affect
        // it.
        assertFalse(new OrganicLayoutTest().refines((byte) 1, 60000, false));
        // A limit of -1 leaves no time, so the nodes stay overlapping.
        assertFalse(new OrganicLayoutTest().refines((byte) 1, -1, true));
        OrganicLayoutTest loop = new OrganicLayoutTest();
        // A separate node with a self-loop is added, and with it the pair is not separated.
        GraphItem v = loop.graph.createNode(100, 100, 5, 5);
        loop.graph.createEdge(v, v);
        assertFalse(loop.refines((byte) 1, 60000, true));
    }
}
