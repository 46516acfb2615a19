/*
 * Builds small trees in an Endpoint graph, runs one of the tree layouters on it and asserts the
 * result: exact boxes and edge routes through assertRoute, and general rules through checkLayout.
 * node() creates each node at the origin, records it in nodes and appends the edge from its
 * parent, so children keep their creation order. route() turns an edge layout into absolute
 * points, and checkLayout compares every pair of nodes and every segment of every edge. JUnit
 * makes a new instance for each test method, and the combined test creates its own instances, so
 * graph and nodes are never shared between layouts.
 */
package b.c.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import app.geom.Point;
import app.layout.EdgeLayout;
import app.layout.Endpoint;
import app.layout.Marker;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.ItemMap;
import app.reflect.NodeCursor;
import diagram.layout.PortPlacement;

import org.junit.Test;

public class TreeLayouterTest {
    /**
     * Receives every node and edge; the layouters write positions and edge layouts back into it.
     */
    final Endpoint graph = new Endpoint();
    /**
     * Nodes in creation order; checkLayout takes the first entry as the root, so the root must
     * always be created first.
     */
    final ArrayList nodes = new ArrayList();

    /**
     * Creates a w by h node at the origin; with a null parent it becomes a root, otherwise it
     * becomes the parent's new last child.
     */
    GraphItem node(GraphItem parent, double w, double h) {
        GraphItem v = graph.createNode(0, 0, w, h);
        nodes.add(v);
        if (parent != null) {
            // appended, so the out-edges keep the order of creation
            graph.insertEdge(parent, parent.lastOutEdge(), v, null, 1, 0);
        }
        return v;
    }

    /**
     * Default 30 by 20 node, the size the sizing tests below rely on.
     */
    GraphItem node(GraphItem parent) {
        return node(parent, 30, 20);
    }

    /** r -> a, b, c; a -> a1, a2, a3; c -> c1 -> c1x. */
    GraphItem[] tree1() {
        GraphItem r = node(null, 40, 20);
        GraphItem a = node(r, 30, 20);
        GraphItem b = node(r, 60, 40);
        GraphItem c = node(r, 24, 24);
        GraphItem a1 = node(a, 20, 10);
        GraphItem a2 = node(a, 50, 30);
        GraphItem a3 = node(a, 16, 16);
        GraphItem c1 = node(c, 30, 20);
        // Index order is r, a, b, c, a1, a2, a3, c1, c1x, which the tests use as n[0] to n[8].
        return new GraphItem[] {r, a, b, c, a1, a2, a3, c1, node(c1, 10, 10)};
    }

    /** s -> s1 .. s5. */
    GraphItem[] tree2() {
        GraphItem s = node(null, 30, 20);
        // n[1] to n[5] are s1 to s5, all direct children of s.
        return new GraphItem[] {s, node(s, 20, 20), node(s, 10, 10), node(s, 30, 10), node(s, 16, 16), node(s, 20, 30)};
    }

    /** T -> L1, R1, L2, R2, Z; L1 -> x1, x2, x3; Z -> z1. */
    GraphItem[] tree3() {
        GraphItem t = node(null, 40, 20);
        GraphItem l1 = node(t, 30, 20);
        GraphItem r1 = node(t, 50, 30);
        GraphItem l2 = node(t, 20, 20);
        GraphItem r2 = node(t, 24, 16);
        GraphItem z = node(t, 36, 20);
        // n[6] to n[8] are x1 to x3 under L1 and n[9] is z1 under Z.
        return new GraphItem[] {t, l1, r1, l2, r2, z, node(l1, 20, 10), node(l1, 16, 16), node(l1, 24, 12), node(z, 10, 10)};
    }

    /** P -> k1 .. k5 on grid levels 1, 0, 1, 0, 2; k2 -> m1, m2. */
    GraphItem[] tree4() {
        GraphItem p = node(null, 40, 20);
        GraphItem[] k = {node(p, 30, 20), node(p, 20, 30), node(p, 24, 16), node(p, 36, 20), node(p, 20, 20)};
        int[] levels = {1, 0, 1, 0, 2};
        ItemMap map = new ItemMap();
        for (int i = 0; i < k.length; i++) {
            // Only the five children of P get a level; m1 and m2 carry no entry.
            map.setInt(k[i], levels[i]);
        }
        // The provider must be registered before doLayout, since the layouter reads the levels
        // from the graph.
        graph.addDataProvider(GridTreeLayouter.GRID_KEY, map);
        // n[1] to n[5] are k1 to k5, and n[6], n[7] are m1 and m2, the children of k2.
        return new GraphItem[] {p, k[0], k[1], k[2], k[3], k[4], node(k[1], 16, 16), node(k[1], 20, 10)};
    }

    static Rectangle2D box(GraphItem v) {
        return new Rectangle2D.Double(v.getX(), v.getY(), v.getWidth(), v.getHeight());
    }

    /**
     * Source and target points are stored as offsets from the centre of their node, while bend
     * points are absolute; a source offset of (0, 10) on a 40 by 20 box starting at (-20, 0) gives
     * the point (0, 20).
     */
    static ArrayList route(Endpoint graph, EdgeInfo e) {
        GraphItem s = e.source();
        GraphItem t = e.target();
        EdgeLayout layout = graph.getEdgeLayout(e);
        ArrayList route = new ArrayList();
        route.add(new Point(box(s).getCenterX() + layout.getSourcePoint().x, box(s).getCenterY() + layout.getSourcePoint().y));
        for (int i = 0; i < layout.pointCount(); i++) {
            route.add(layout.getPoint(i));
        }
        route.add(new Point(box(t).getCenterX() + layout.getTargetPoint().x, box(t).getCenterY() + layout.getTargetPoint().y));
        return route;
    }

    /** Asserts the route of the edge from s to t, given as x, y pairs. */
    void assertRoute(GraphItem s, GraphItem t, double[] xy) {
        // Precondition: t is a direct child of s, since the walk follows the out-edges of s until
        // it reaches t.
        EdgeInfo e = s.firstOutEdge();
        while (e.target() != t) {
            e = e.nextOutEdge();
        }
        ArrayList route = route(graph, e);
        // Both the point count and each coordinate are checked; the whole route goes into the
        // message so a mismatch shows every point.
        assertEquals(route.toString(), xy.length / 2, route.size());
        for (int i = 0; i < route.size(); i++) {
            assertEquals(route.toString(), xy[2 * i], ((Point) route.get(i)).x, 1e-9);
            assertEquals(route.toString(), xy[2 * i + 1], ((Point) route.get(i)).y, 1e-9);
        }
    }

    /**
     * outcode 0 means inside or on the closed box, and the box shrunk by 1e-9 on each side cuts
     * out the interior; for a 30 by 20 box at the origin, (15, 20) passes and (15, 10) fails.
     */
    static boolean onBorder(Point p, Rectangle2D r) {
        return r.outcode(p.x, p.y) == 0 && !new Rectangle2D.Double(r.getX() + 1e-9, r.getY() + 1e-9, r.getWidth() - 2e-9, r.getHeight() - 2e-9).contains(p.x, p.y);
    }

    /**
     * Depth-first search that stops as soon as v is found; a node counts as lying in its own
     * subtree.
     */
    static boolean inSubtree(GraphItem root, GraphItem v) {
        boolean in = root == v;
        for (EdgeInfo e = root.firstOutEdge(); e != null && !in; e = e.nextOutEdge()) {
            in = inSubtree(e.target(), v);
        }
        return in;
    }

    /**
     * Checks the rules every tree layout keeps: boxes apart, nodes of sibling subtrees at least
     * spacing apart, and routes from parent to child that are orthogonal, never turn back and
     * cross no other node; with grid set, no route rises above the bottom of its parent.
     */
    void checkLayout(double spacing, boolean grid) {
        for (int i = 0; i < nodes.size(); i++) {
            for (int j = i + 1; j < nodes.size(); j++) {
                Rectangle2D a = box((GraphItem) nodes.get(i));
                Rectangle2D b = box((GraphItem) nodes.get(j));
                // a widened by spacing less 1e-9 on each side, so a box exactly spacing away does
                // not count as intersecting.
                Rectangle2D grown = new Rectangle2D.Double(a.getX() - spacing + 1e-9, a.getY() - spacing + 1e-9, a.getWidth() + 2 * spacing - 2e-9, a.getHeight() + 2 * spacing - 2e-9);
                // Closed intervals on both axes, so even a shared border fails.
                assertFalse(nodes.get(i) + " touches " + nodes.get(j), a.getMinX() <= b.getMaxX() && b.getMinX() <= a.getMaxX() && a.getMinY() <= b.getMaxY() && b.getMinY() <= a.getMaxY());
                GraphItem root = (GraphItem) nodes.get(0);
                // Only pairs whose node i lies under an earlier child of the root and node j under
                // a later one get the spacing check.
                for (EdgeInfo e = root.firstOutEdge(); e != null; e = e.nextOutEdge()) {
                    for (EdgeInfo f = e.nextOutEdge(); f != null; f = f.nextOutEdge()) {
                        if (inSubtree(e.target(), (GraphItem) nodes.get(i)) && inSubtree(f.target(), (GraphItem) nodes.get(j))) {
                            assertFalse(nodes.get(i) + " near " + nodes.get(j), grown.intersects(b));
                        }
                    }
                }
            }
        }
        for (NodeCursor nc = graph.edges(); nc.ok(); nc.next()) {
            EdgeInfo e = nc.edge();
            ArrayList route = route(graph, e);
            // Both ends must lie on their node's border, within the 1e-9 band of onBorder.
            assertTrue(e + " starts at its parent", onBorder((Point) route.get(0), box(e.source())));
            assertTrue(e + " ends at its child", onBorder((Point) route.get(route.size() - 1), box(e.target())));
            for (int i = 1; i < route.size(); i++) {
                Point p = (Point) route.get(i - 1);
                Point q = (Point) route.get(i);
                // Exactly one coordinate must stay the same, so each segment is horizontal or
                // vertical; a zero-length segment fails as well.
                assertTrue(e + " orthogonal", p.x == q.x ^ p.y == q.y);
                if (i > 1) {
                    Point o = (Point) route.get(i - 2);
                    // Dot product of consecutive directions: a right angle gives 0 and passes, a
                    // reversal is negative; from (0, 20) over (0, 30) to (-45, 30) gives 0 * -45 +
                    // 10 * 0 = 0.
                    assertTrue(e + " turns back", (p.x - o.x) * (q.x - p.x) + (p.y - o.y) * (q.y - p.y) >= 0);
                }
                // With grid set, no segment may lie even partly above the bottom of the source
                // node.
                assertFalse(e + " rises", grid && Math.min(p.y, q.y) < box(e.source()).getMaxY());
                // Bounding box of the segment, zero wide or zero high.
                Rectangle2D segment = new Rectangle2D.Double(Math.min(p.x, q.x), Math.min(p.y, q.y), Math.abs(p.x - q.x), Math.abs(p.y - q.y));
                for (int j = 0; j < nodes.size(); j++) {
                    GraphItem v = (GraphItem) nodes.get(j);
                    // The interior of each other node is shrunk and the segment grown by 1e-9, so
                    // a segment running only along a border is allowed; the edge's own end nodes
                    // are skipped since the route starts and ends on them.
                    Rectangle2D inside = new Rectangle2D.Double(v.getX() + 1e-9, v.getY() + 1e-9, v.getWidth() - 2e-9, v.getHeight() - 2e-9);
                    assertFalse(e + " crosses " + v, v != e.source() && v != e.target() && inside.intersects(segment.getX() - 1e-9, segment.getY() - 1e-9, segment.getWidth() + 2e-9, segment.getHeight() + 2e-9));
                }
            }
        }
    }

    @Test
    public void childFirstLayout() {
        GraphItem[] n = tree1();
        new ChildFirstTreeLayouter().doLayout(graph);
        // b keeps minDistance from the subtree of a, whose widest child a3 ends at 116
        assertEquals(new Rectangle2D.Double(136, 40, 60, 40), box(n[2]));
        // the edges cross over midway between the parent and its children
        assertRoute(n[0], n[1], new double[] {0, 20, 0, 40});
        // 166 is the centre of b, 136 + 60 / 2, and 30 lies midway between the parent's bottom at
        // 20 and the children's top at 40.
        assertRoute(n[0], n[2], new double[] {0, 20, 0, 30, 166, 30, 166, 40});
        assertRoute(n[0], n[3], new double[] {0, 20, 0, 30, 231, 30, 231, 40});
        assertRoute(n[1], n[5], new double[] {0, 60, 0, 70, 55, 70, 55, 80});
        assertRoute(n[1], n[6], new double[] {0, 60, 0, 70, 108, 70, 108, 80});
        // 20 matches the gap of 136 - 116 left by the default minDistance.
        checkLayout(20, false);
    }

    @Test
    public void compactLayout() {
        GraphItem[] n = tree2();
        new CompactTreeLayouter().doLayout(graph);
        // s2 and s4 go minDistance times the spacing factor below their deeper neighbour; every
        // edge crosses over below the parent and comes down its connector between the neighbours
        assertRoute(n[0], n[1], new double[] {0, 20, 0, 30, -45, 30, -45, 40});
        assertRoute(n[0], n[2], new double[] {0, 20, 0, 30, -25, 30, -25, 60 + 20 * 0.33});
        // s3 lies straight below s, so its route has no bends.
        assertRoute(n[0], n[3], new double[] {0, 20, 0, 40});
        assertRoute(n[0], n[4], new double[] {0, 20, 0, 30, 25, 30, 25, 70 + 20 * 0.33});
        assertRoute(n[0], n[5], new double[] {0, 20, 0, 30, 45, 30, 45, 40});
        // Sibling subtrees only have to keep minDistance scaled by the same factor 0.33.
        checkLayout(20 * 0.33, false);
    }

    @Test
    public void markedNodeStaysOverItsFirstChildOthersAreCentred() {
        GraphItem root = node(null);
        GraphItem a = node(root);
        node(root);
        GraphItem c = node(root);
        new CompactTreeLayouter().doLayout(graph);
        // All children are 30 wide, so the mean of the left edges of a and c equals the mean of
        // their centres.
        assertEquals((a.getX() + c.getX()) / 2, root.getX(), 1e-9);
        ItemMap marked = new ItemMap();
        marked.set(root, Boolean.TRUE);
        // Marks root through the Marker provider; the second layout must keep it over its first
        // child.
        graph.addDataProvider(Marker.DPKEY, marked);
        new CompactTreeLayouter().doLayout(graph);
        assertEquals(a.getX(), root.getX(), 1e-9);
    }

    @Test
    public void leafAloneIsPlacedAtTheOrigin() {
        GraphItem leaf = node(null);
        new GridTreeLayouter().doLayout(graph);
        // -15 is half of the default width 30, so the node is centred on x = 0.
        assertEquals(-15, leaf.getX(), 1e-9);
        assertEquals(0, leaf.getY(), 1e-9);
    }

    @Test
    public void gridLayout() {
        GraphItem[] n = tree4();
        new GridTreeLayouter().doLayout(graph);
        // rows of levels 0, 1 and 2 start minDistance below the gap under the row before; the
        // edges into a row bend at one depth midway in the gap above it, off a trunk left of them
        assertRoute(n[0], n[2], new double[] {0, -20, 0, 0, 30, 0, 30, 20});
        // n[2] and n[4] are k2 and k4 on level 0, entered at their centres 30 and 78 from the
        // trunk at x = 0.
        assertRoute(n[0], n[4], new double[] {0, -20, 0, 0, 78, 0, 78, 20});
        // The bend at 126 is midway between the bottom of m1, 90 + 16 = 106, and the level 1 row
        // starting at 146.
        assertRoute(n[0], n[1], new double[] {0, -20, 0, 126, 35, 126, 35, 146});
        assertRoute(n[0], n[3], new double[] {0, -20, 0, 126, 82, 126, 82, 146});
        assertRoute(n[0], n[5], new double[] {0, -20, 0, 186, 30, 186, 30, 206});
        assertRoute(n[2], n[6], new double[] {30, 50, 30, 70, 58, 70, 58, 90});
        assertRoute(n[2], n[7], new double[] {30, 50, 30, 70, 96, 70, 96, 90});
        // Grid layouts are also checked for routes that rise above their parent.
        checkLayout(20, true);
    }

    @Test
    public void childrenAlternateAndTheLastIsAligned() {
        GraphItem[] n = tree3();
        new LeftRightTreeLayouter().doLayout(graph);
        // left children are entered from above, right ones from the bus at their centre height;
        // L2 keeps the vertical spacing below x3, the last child hangs below everything
        assertRoute(n[0], n[1], new double[] {0, 20, 0, 30, -56, 30, -56, 40});
        // R1 is entered at its centre height 55 and its left edge sits at 20, the horizontal
        // spacing right of the trunk.
        assertRoute(n[0], n[2], new double[] {0, 20, 0, 55, 20, 55});
        assertRoute(n[0], n[3], new double[] {0, 20, 0, 138, -30, 138, -30, 148});
        assertRoute(n[0], n[4], new double[] {0, 20, 0, 98, 20, 98});
        // Z, the last child, hangs straight below the root.
        assertRoute(n[0], n[5], new double[] {0, 20, 0, 188});
        assertRoute(n[1], n[6], new double[] {-56, 60, -56, 70, -86, 70, -86, 80});
        assertRoute(n[1], n[7], new double[] {-56, 60, -56, 88, -36, 88});
        // x3, the last child of L1, is aligned below it; its bottom at 116 + 12 = 128 plus the
        // vertical spacing 20 gives the top 148 of L2.
        assertRoute(n[1], n[8], new double[] {-56, 60, -56, 116});
        checkLayout(20, false);
    }

    static double bottom(GraphItem v) {
        double b = v.getY() + v.getHeight();
        for (EdgeInfo e = v.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            b = Math.max(b, bottom(e.target()));
        }
        return b;
    }

    static double centre(GraphItem v) {
        return v.getX() + v.getWidth() / 2;
    }

    @Test
    public void spacingsKeepChildrenOffTheBusAndApart() {
        GraphItem root = node(null);
        GraphItem a = node(root);
        GraphItem b = node(root);
        GraphItem c = node(root);
        GraphItem d = node(root);
        node(a);
        node(a);
        node(d);
        LeftRightTreeLayouter layouter = new LeftRightTreeLayouter();
        layouter.setHorizontalSpacing(25);
        layouter.setVerticalSpacing(15);
        layouter.doLayout(graph);
        checkLayout(15, false);
        // a is a left child of width 30, so its right edge sits the horizontal spacing 25 left of
        // the root's centre, while b starts 25 right of it.
        assertEquals(centre(root) - 25, a.getX() + 30, 1e-9);
        assertEquals(centre(root) + 25, b.getX(), 1e-9);
        // c is the next left child and shares the column of a.
        assertEquals(a.getX(), c.getX(), 1e-9);
        // the third child keeps the vertical spacing below the subtree of the first
        assertEquals(bottom(a) + 15, c.getY(), 1e-9);
        // d is the last child and is aligned under the root.
        assertEquals(centre(root), centre(d), 1e-9);
        assertTrue(d.getY() >= bottom(c) + 15);
    }

    @Test
    public void sidesFollowTheProviderAndAlignmentCanBeOff() {
        GraphItem[] n = tree3();
        ItemMap left = new ItemMap();
        for (int i = 1; i < n.length; i++) {
            // Every non-root node is marked, so the layouter puts all five children of T on the
            // left.
            left.set(n[i], Boolean.TRUE);
        }
        graph.addDataProvider(LeftRightTreeLayouter.LEFT_RIGHT_KEY, left);
        LeftRightTreeLayouter layouter = new LeftRightTreeLayouter();
        // Alignment off, so Z is also placed to the left instead of under T.
        layouter.setAlignLastChild(false);
        layouter.doLayout(graph);
        checkLayout(20, false);
        for (int i = 1; i <= 5; i++) {
            // Each right edge ends at least the default horizontal spacing of 20 left of x = 0.
            assertTrue(n[i] + " left", n[i].getX() + n[i].getWidth() <= -20 + 1e-9);
        }
    }

    @Test
    public void aLeafTakesTheTurnsOfItsPort() {
        GraphItem root = node(null);
        GraphItem a = node(root);
        node(root);
        // Every node gets the same port placement 8 through the overridden lookup.
        new LeftRightTreeLayouter() {
            protected PortPlacement getPortPlacement(GraphItem n) {
                return new PortPlacement(8);
            }
        }.doLayout(graph);
        // port side 8 on the left child a: from its top one step (minDistance / 4) up, then two
        // steps to the right and back
        ArrayList route = route(graph, root.firstOutEdge());
        int last = route.size() - 1;
        assertEquals(new Point(centre(a), a.getY()), route.get(last));
        // 5 is the default minDistance 20 divided by 4, and 10 two such steps to the right.
        assertEquals(new Point(centre(a), a.getY() - 5), route.get(last - 1));
        assertEquals(new Point(centre(a) + 10, a.getY() - 5), route.get(last - 2));
    }

    @Test
    public void everyLayouterKeepsRoutesAndBoxesClearOnTheseTrees() {
        // Four trees times six settings: 0 child-first, 1 and 5 compact, 2 grid, 3 and 4
        // left-right, with 4 turning alignment off and 5 marking n[1].
        for (int t = 0; t < 4; t++) {
            for (int l = 0; l < 6; l++) {
                // A fresh instance per run gives each layout its own graph and node list.
                TreeLayouterTest test = new TreeLayouterTest();
                // tree4 also registers its grid levels, which the other layouters receive too.
                GraphItem[] n = t == 0 ? test.tree1() : t == 1 ? test.tree2() : t == 2 ? test.tree3() : test.tree4();
                AbstractTreeLayouter layouter = l == 0 ? new ChildFirstTreeLayouter() : l % 4 == 1 ? new CompactTreeLayouter() : l == 2 ? new GridTreeLayouter() : new LeftRightTreeLayouter();
                if (l == 4) {
                    ((LeftRightTreeLayouter) layouter).setAlignLastChild(false);
                } else if (l == 5) {
                    ItemMap marked = new ItemMap();
                    marked.set(n[1], Boolean.TRUE);
                    test.graph.addDataProvider(Marker.DPKEY, marked);
                }
                layouter.setMinDistance(30);
                layouter.doLayout(test.graph);
                // The compact layouter is held to 30 * 0.33, the others to the full 30, and only
                // the grid layouter to the rule against rising routes.
                test.checkLayout(l % 4 == 1 ? 30 * 0.33 : 30, l == 2);
            }
        }
    }

    @Test
    public void negativeSpacingsAreRefused() {
        LeftRightTreeLayouter layouter = new LeftRightTreeLayouter();
        try {
            layouter.setHorizontalSpacing(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            layouter.setVerticalSpacing(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Setting minDistance also sets both spacings to the same value.
        layouter.setMinDistance(7);
        assertEquals(7, layouter.getHorizontalSpacing(), 0);
        assertEquals(7, layouter.getVerticalSpacing(), 0);
    }
}
