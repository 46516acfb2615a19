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

import org.junit.Test;

public class TreeLayouterTest {
    final Endpoint graph = new Endpoint();
    final ArrayList nodes = new ArrayList();

    GraphItem node(GraphItem parent) {
        GraphItem v = graph.createNode(0, 0, 30, 20);
        nodes.add(v);
        if (parent != null) {
            // appended, so the out-edges keep the order of creation
            graph.insertEdge(parent, parent.lastOutEdge(), v, null, 1, 0);
        }
        return v;
    }

    /** Builds a root with three children, the first and last with two children each. */
    GraphItem tree() {
        GraphItem root = node(null);
        GraphItem a = node(root);
        node(root);
        GraphItem c = node(root);
        node(a);
        node(a);
        node(c);
        node(c);
        return root;
    }

    static Rectangle2D box(GraphItem v) {
        return new Rectangle2D.Double(v.getX(), v.getY(), v.getWidth(), v.getHeight());
    }

    /** Checks the rules every tree layout keeps; returns the smallest gap between siblings. */
    double checkLayout(double spacing) {
        for (int i = 0; i < nodes.size(); i++) {
            for (int j = i + 1; j < nodes.size(); j++) {
                Rectangle2D a = box((GraphItem) nodes.get(i));
                Rectangle2D b = box((GraphItem) nodes.get(j));
                assertFalse(nodes.get(i) + " overlaps " + nodes.get(j), a.intersects(b));
            }
        }
        double minGap = Double.MAX_VALUE;
        for (NodeCursor nc = graph.edges(); nc.ok(); nc.next()) {
            EdgeInfo e = nc.edge();
            GraphItem s = e.source();
            GraphItem t = e.target();
            assertTrue(s + " above " + t, s.getY() + s.getHeight() < t.getY());
            EdgeLayout layout = graph.getEdgeLayout(e);
            ArrayList route = new ArrayList();
            route.add(new Point(s.getX() + 15 + layout.getSourcePoint().x, s.getY() + 10 + layout.getSourcePoint().y));
            for (int i = 0; i < layout.pointCount(); i++) {
                route.add(layout.getPoint(i));
            }
            route.add(new Point(t.getX() + 15 + layout.getTargetPoint().x, t.getY() + 10 + layout.getTargetPoint().y));
            assertEquals(s.getY() + 20, ((Point) route.get(0)).y, 1e-9);
            assertEquals(new Point(t.getX() + 15, t.getY()), route.get(route.size() - 1));
            for (int i = 1; i < route.size(); i++) {
                Point p = (Point) route.get(i - 1);
                Point q = (Point) route.get(i);
                assertTrue("orthogonal " + e, p.x == q.x || p.y == q.y);
            }
            for (EdgeInfo f = e.nextOutEdge(); f != null; f = f.nextOutEdge()) {
                Rectangle2D a = box(t);
                Rectangle2D b = box(f.target());
                if (a.getMaxY() > b.getMinY() && b.getMaxY() > a.getMinY()) {
                    minGap = Math.min(minGap, Math.max(b.getMinX() - a.getMaxX(), a.getMinX() - b.getMaxX()));
                }
            }
        }
        assertTrue("siblings " + minGap + " apart", minGap >= spacing - 1e-9);
        return minGap;
    }

    @Test
    public void childFirstLayout() {
        tree();
        new ChildFirstTreeLayouter().doLayout(graph);
        checkLayout(20);
    }

    static double bottom(GraphItem v) {
        double b = v.getY() + v.getHeight();
        for (EdgeInfo e = v.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            b = Math.max(b, bottom(e.target()));
        }
        return b;
    }

    @Test
    public void compactLayout() {
        tree();
        CompactTreeLayouter layouter = new CompactTreeLayouter();
        layouter.setMinDistance(30);
        layouter.doLayout(graph);
        checkLayout(15);
        // the second successor goes below the deeper of its neighbours, minDistance times the
        // spacing factor apart
        GraphItem[] n = (GraphItem[]) nodes.toArray(new GraphItem[0]);
        assertEquals(Math.max(bottom(n[1]), bottom(n[3])) + 30 * 0.33, n[2].getY(), 1e-9);
    }

    @Test
    public void markedNodeStaysOverItsFirstChildOthersAreCentred() {
        GraphItem root = node(null);
        GraphItem a = node(root);
        node(root);
        GraphItem c = node(root);
        new CompactTreeLayouter().doLayout(graph);
        assertEquals((a.getX() + c.getX()) / 2, root.getX(), 1e-9);
        ItemMap marked = new ItemMap();
        marked.set(root, Boolean.TRUE);
        graph.addDataProvider(Marker.DPKEY, marked);
        new CompactTreeLayouter().doLayout(graph);
        assertEquals(a.getX(), root.getX(), 1e-9);
    }

    @Test
    public void leafAloneIsPlacedAtTheOrigin() {
        GraphItem leaf = node(null);
        new GridTreeLayouter().doLayout(graph);
        assertEquals(-15, leaf.getX(), 1e-9);
        assertEquals(0, leaf.getY(), 1e-9);
    }

    @Test
    public void gridLevelsMakeRows() {
        GraphItem root = node(null);
        GraphItem[] children = {node(root), node(root), node(root), node(root)};
        ItemMap levels = new ItemMap();
        levels.setInt(children[0], 1);
        levels.setInt(children[2], 1);
        graph.addDataProvider(GridTreeLayouter.GRID_KEY, levels);
        new GridTreeLayouter().doLayout(graph);
        checkLayout(20);
        assertEquals(children[1].getY(), children[3].getY(), 1e-9);
        assertEquals(children[0].getY(), children[2].getY(), 1e-9);
        assertTrue(children[0].getY() >= children[1].getY() + 20 + 20);
    }

    @Test
    public void gridLayout() {
        tree();
        new GridTreeLayouter().doLayout(graph);
        checkLayout(20);
    }

    GraphItem[] leftRightTree() {
        GraphItem root = node(null);
        GraphItem a = node(root);
        node(root);
        node(root);
        GraphItem d = node(root);
        node(a);
        node(a);
        node(d);
        return (GraphItem[]) nodes.toArray(new GraphItem[0]);
    }

    static double centre(GraphItem v) {
        return v.getX() + v.getWidth() / 2;
    }

    @Test
    public void childrenAlternateAndTheLastIsAligned() {
        GraphItem[] n = leftRightTree();
        R layouter = new R();
        layouter.b(25);
        layouter.c(15);
        layouter.doLayout(graph);
        checkLayout(20);
        assertEquals(centre(n[0]) - 25, n[1].getX() + 30, 1e-9);
        assertEquals(centre(n[0]) + 25, n[2].getX(), 1e-9);
        assertEquals(n[1].getX(), n[3].getX(), 1e-9);
        // the third child keeps the vertical spacing below the subtree of the first
        assertEquals(bottom(n[1]) + 15, n[3].getY(), 1e-9);
        assertEquals(centre(n[0]), centre(n[4]), 1e-9);
        assertTrue(n[4].getY() >= bottom(n[3]) + 15);
    }

    @Test
    public void sidesFollowTheProviderAndAlignmentCanBeOff() {
        GraphItem[] n = leftRightTree();
        ItemMap left = new ItemMap();
        for (int i = 1; i < n.length; i++) {
            left.set(n[i], Boolean.TRUE);
        }
        graph.addDataProvider(R.p, left);
        R layouter = new R();
        layouter.a(false);
        layouter.doLayout(graph);
        checkLayout(20);
        for (int i = 1; i <= 4; i++) {
            assertTrue(n[i] + " left", n[i].getX() + 30 <= centre(n[0]) - 20 + 1e-9);
        }
    }

    @Test
    public void negativeSpacingsAreRefused() {
        R layouter = new R();
        try {
            layouter.b(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            layouter.c(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        layouter.setMinDistance(7);
        assertEquals(7, layouter.b_4(), 0);
        assertEquals(7, layouter.c(), 0);
    }
}
