/*
 * Runs FamilyTreeLayoutStage on small graphs and checks the node positions, edge points and
 * settings.boundsMap entries it leaves. Each node's family type is stored in an ItemMap registered
 * under the genealogy key. The helpers node and couple build the graph, and couple returns the
 * persons and the family node in the left-to-right order the layout gives them. Tests set fields
 * such as alternating and alignment before the stage is built from the settings.
 */
package app.layout.family;

import static org.junit.Assert.assertEquals;

import app.geom.Bounds;
import app.geom.Point;
import app.layout.EdgeLayout;
import app.layout.Endpoint;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.ItemMap;

import org.junit.Test;

public class FamilyTreeLayoutStageTest {
    private final Endpoint graph = new Endpoint();
    private final ItemMap types = new ItemMap();
    private final FamilyTreeSettings settings = new FamilyTreeSettings();

    {
        graph.addDataProvider("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE", types);
    }

    /**
     * Every node starts at the origin, so the asserted coordinates come only from the layout.
     */
    private GraphItem node(String type, double w, double h) {
        GraphItem v = graph.createNode(0, 0, w, h);
        types.set(v, type);
        return v;
    }

    private static void assertAt(double x, double y, GraphItem v) {
        assertEquals(x, v.getX(), 1e-9);
        assertEquals(y, v.getY(), 1e-9);
    }

    @Test
    public void personAndFamilyAreStacked() {
        GraphItem person = node("MALE", 30, 20);
        GraphItem family = node("FAMILY", 10, 10);
        EdgeInfo e = graph.createEdge(family, person);
        settings.boundsMap.put(person, new Bounds(1, 2, 3, 4));
        // Both nodes end up centred on x = 0: -15 is half the person width 30, and -5 is half the
        // family width 10.
        new FamilyTreeLayoutStage(settings).doLayout(graph);
        assertAt(-15, 0, person);
        assertAt(-5, 40, family);
        assertEquals(new Point(0, 0), graph.getEdgeLayout(e).getSourcePoint());
        // The boundsMap entry for the person is checked after layout: its x stays 1 and its width
        // becomes -30.
        Bounds b = (Bounds) settings.boundsMap.get(person);
        assertEquals(-30, b.width, 1e-9);
        assertEquals(1, b.x, 1e-9);
    }

    private GraphItem[] couple(double w2, double h2) {
        GraphItem p1 = node("MALE", 30, 20);
        GraphItem p2 = node("FEMALE", w2, h2);
        GraphItem family = node("FAMILY", 10, 10);
        graph.createEdge(family, p1);
        graph.createEdge(family, p2);
        settings.boundsMap.put(p1, new Bounds(0, 0, 0, 0));
        return new GraphItem[] {p1, family, p2};
    }

    @Test
    public void familyNodeSitsBetweenItsPersons() {
        GraphItem[] n = couple(30, 20);
        new FamilyTreeLayoutStage(settings).doLayout(graph);
        // All three centres lie on y = 0: -10 is half the height 20, and -5 is half the family
        // height 10.
        assertAt(0, -10, n[0]);
        // a slot of the child spacing 40, the node centred in it
        assertAt(45, -5, n[1]);
        assertAt(70, -10, n[2]);
    }

    @Test
    public void shiftedFamilyNodeMovesDownAndItsEdgesBend() {
        GraphItem[] n = couple(30, 20);
        settings.alternating = true;
        new FamilyTreeLayoutStage(settings).doLayout(graph);
        // half the person height, then the node spacing below
        assertAt(45, 30, n[1]);
        // Picks the family's out-edge that leads to the first person, whether it is the first or
        // the last out-edge.
        EdgeLayout layout = graph.getEdgeLayout(n[1].firstOutEdge().target() == n[0] ? n[1].firstOutEdge() : n[1].lastOutEdge());
        assertEquals(new Point(0, 0), layout.getTargetPoint());
        assertEquals(1, layout.pointCount());
        // above the person, at the height of the family node's centre
        assertEquals(new Point(15, 35), layout.getPoint(0));
        assertEquals(30, ((Bounds) settings.boundsMap.get(n[0])).x, 1e-9);
    }

    private static GraphItem[] alignedCouple(int alignment) {
        // Each call uses a fresh test instance, so each alignment gets its own graph and settings.
        FamilyTreeLayoutStageTest t = new FamilyTreeLayoutStageTest();
        GraphItem[] n = t.couple(40, 30);
        t.settings.alternating = true;
        t.settings.alignment = alignment;
        new FamilyTreeLayoutStage(t.settings).doLayout(t.graph);
        return n;
    }

    @Test
    public void alignmentSetsTheRowsOfPersonsAndFamilies() {
        // centred: the family row starts the node spacing below half the tallest person
        assertAt(45, 35, alignedCouple(0)[1]);
        // bottoms at half the smallest person height, the family row below them
        GraphItem[] n = alignedCouple(1);
        assertAt(0, -10, n[0]);
        // Both bottoms are at 10: -10 + 20 and -20 + 30, with the family row 20 below them at 30.
        assertAt(70, -20, n[2]);
        assertAt(45, 30, n[1]);
        // tops at minus half the smallest person height
        n = alignedCouple(-1);
        assertAt(0, -10, n[0]);
        assertAt(70, -10, n[2]);
        // Both tops are at -10, so the taller person's bottom is at 20 and the family row starts
        // 20 lower, at 40.
        assertAt(45, 40, n[1]);
    }
}
