/*
 * Checks the routing helpers one at a time: event lists and neighbour lists of SweepSegment, the
 * axis swap of Segment2, ObjectRegistry order, the shared points that IntersectVisitor adds to
 * crossing Polylines, and EventHandle removing its edge from an EventQueue. A node u with two
 * self-loop edges e1 and e2 serves as the edge owners of events and handles.
 */
package graph.layout.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Iterator;

import app.layout.Endpoint;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;

import org.junit.Test;

public class RoutingTest {
    private final Endpoint graph = new Endpoint();
    /**
     * u and its two self-loop edges serve only as distinct edge objects to attach events and
     * handles to.
     */
    private final GraphItem u = graph.createNode();
    private final EdgeInfo e1 = graph.createEdge(u, u);
    private final EdgeInfo e2 = graph.createEdge(u, u);

    /**
     * Each event prints as position followed by index, so position 1.0 with index 2 reads "1.02".
     */
    private static String events(SweepSegment s) {
        StringBuffer b = new StringBuffer();
        for (Iterator it = s.getEvents().iterator(); it.hasNext();) {
            Event e = (Event) it.next();
            b.append(e.position).append(e.index).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void eventsKeepPositionOrderAndArrival() {
        SweepSegment s = new SweepSegment(0, 0, 0, 10, false);
        s.addEvent(e1, 11, (byte) 0, true);
        // An event at 11 is dropped, so the segment still has no events.
        assertFalse(s.hasEvents());
        s.addEvent(e1, 3, (byte) 1, true);
        s.addEvent(e1, 1, (byte) 2, true);
        s.addEvent(e2, 3, (byte) 3, true);
        // Sorted by position, with equal positions keeping arrival order, 3.01 before 3.03.
        assertEquals("1.02 3.01 3.03", events(s));
        s.insertEvent(new Event(e1, 3, (byte) 4, true));
        s.insertEvent(new Event(e1, 3, (byte) 5, false));
        s.insertEvent(new Event(e2, 2, (byte) 6, true));
        // The insert at 3 with index 4 matches the stored e1 event at 3 with the same flag and is
        // not added; index 5 differs in the flag and goes in after the other events at 3.
        assertEquals("1.02 2.06 3.01 3.03 3.05", events(s));
        s.removeMatchingEvent(e1, 3, true);
        assertEquals("1.02 2.06 3.03 3.05", events(s));
        // The position 3.0000001 matches no event with the false flag, so all four events stay.
        s.removeMatchingEvent(e1, 3.0000001, false);
        assertEquals(4, s.getEvents().size());
    }

    @Test
    public void neighboursAreUnlinkedOrReplaced() {
        SweepSegment s = new SweepSegment(0, 0, 0, 10, false);
        SweepSegment left = new SweepSegment(0, 0, 0, 10, false);
        SweepSegment other = new SweepSegment(0, 0, 0, 10, false);
        // s gets left as a left neighbour, and left gets s and then other as right neighbours.
        s.addSegment(true, left);
        left.addSegment(false, s);
        left.addSegment(false, other);
        // With a replacement, s's place in the right list of its left neighbour goes to other, so
        // that list keeps two entries with other first.
        s.unlinkSegment(true, other);
        assertEquals(2, left.rightList.size());
        assertSame(other, left.rightList.get(0));
        // A null replacement takes s out of its neighbours' lists instead.
        s.unlinkSegment(true, null);
        assertFalse(left.rightList.contains(s));
        s.removeSegment(true, left);
        assertTrue(s.leftList.isEmpty());
    }

    @Test
    public void segmentAxesSwapWithTheFlag() {
        // With the flag set, length comes from the third argument (2) and thickness from the
        // fourth (10).
        Segment2 vertical = new Segment2(0, 0, 2, 10, true);
        assertEquals(2, vertical.getLength(), 0);
        assertEquals(10, vertical.getThickness(), 0);
        // Without the flag, length comes from the fourth argument (10), spanning 0 to 10.
        Segment2 horizontal = new Segment2(0, 0, 2, 10, false);
        assertEquals(10, horizontal.getLength(), 0);
        assertEquals(0, horizontal.getMin(), 0);
        assertEquals(10, horizontal.getMax(), 0);
    }

    @Test
    public void registryKeepsOneEntryPerObjectInOrder() {
        ObjectRegistry registry = new ObjectRegistry();
        registry.register("a");
        registry.register("b");
        // Registering "a" a second time adds nothing and keeps its first place.
        registry.register("a");
        registry.register("c");
        registry.unregister("b");
        ArrayList order = new ArrayList();
        for (Iterator it = registry.iterator(); it.hasNext();) {
            order.add(it.next());
        }
        assertEquals("[a, c]", order.toString());
        assertEquals(2, registry.size());
    }

    @Test
    public void crossingLinesShareOneIntersectionPoint() {
        Polyline a = new Polyline(new Line2D.Double(0, 0, 10, 10));
        Polyline b = new Polyline(new Line2D.Double(0, 10, 10, 0));
        Polyline c = new Polyline(new Line2D.Double(20, 0, 20, 5));
        IntersectVisitor visitor = new IntersectVisitor(new Scene());
        // The diagonals meet at (5, 5), and one Point object is added to both polylines.
        visitor.visit(a, b);
        // c stands at x = 20, out of reach of a, so neither polyline gains a point.
        visitor.visit(a, c);
        assertEquals(1, a.getPoints().size());
        assertSame(a.getPoints().get(0), b.getPoints().get(0));
        assertEquals(new app.geom.Point(5, 5), a.getPoints().get(0));
        assertTrue(c.getPoints().isEmpty());
    }

    @Test
    public void handleRemovesItsEdgeFromTheQueue() {
        EventQueue queue = new EventQueue();
        EventHandle first = new EventHandle(e1, queue, 0, null);
        // Each new handle puts its edge into queue.edges; releasing the first takes e1 out and
        // leaves e2.
        new EventHandle(e2, queue, 1, null);
        EventHandle.release(first);
        assertEquals(1, queue.edges.size());
        assertSame(e2, queue.edges.get(0));
    }
}
