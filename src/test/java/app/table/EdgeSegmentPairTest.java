/*
 * Checks EdgeSegmentPair.intersectSegment, which compares the line through two ports with a
 * PathSegment and returns either an Intersection or the shared Intersection.NONE. Only ports that
 * share an x or a y form a usable pair. The segment's range must lie strictly inside the pair's
 * span and its distance from the pair's line must be below the tolerance passed last. Its first
 * byte must also suit the pair: 1 for the vertical pair and 0 for the horizontal one, as these
 * cases show.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.geom.Point;

import org.junit.Test;

public class EdgeSegmentPairTest {
    private static PathSegment horizontalAt(double x, double min, double max) {
        return new PathSegment((byte) 1, (byte) 16, new Point(x, 20), min, max, "owner", 1.0D);
    }

    @Test
    public void verticalPairMeetsACoveredSegment() {
        EdgeSegmentPair pair = new EdgeSegmentPair(new Port(10, 0, 0, 0), new Port(10, 50, 0, 0));
        assertTrue(pair.horizontal);
        Intersection hit = pair.intersectSegment(horizontalAt(12, 10, 40), new Point(100, 100), 0, 0, 5);
        assertEquals(15, hit.weight, 1e-9);
        // 102 fits the given point's 100 plus the segment's offset 12 − 10 from the pair's line;
        // the horizontal-pair case gets 102 the same way, from y 100 plus 7 − 5.
        assertEquals(102, hit.coordinate, 1e-9);
        assertTrue(hit.horizontal);
        assertEquals("owner", hit.owner);
        PathSegment fixed = new FixedSegment((byte) 1, (byte) 16, new Point(12, 20), 10, 40, null, 1.0D);
        // A FixedSegment with no owner still yields a hit that refers back to this pair.
        assertSame(pair, pair.intersectSegment(fixed, new Point(0, 0), 0, 0, 5).pair);
    }

    @Test
    public void coverMustBeStrictAndWithinTolerance() {
        EdgeSegmentPair pair = new EdgeSegmentPair(new Port(10, 0, 0, 0), new Port(10, 50, 0, 0));
        // The range 0..40 starts exactly at the pair's end y 0, so it does not count as covering
        // the segment.
        assertSame(Intersection.NONE, pair.intersectSegment(horizontalAt(12, 0, 40), new Point(0, 0), 0, 0, 5));
        // At x 15 the distance to the pair's x 10 equals the tolerance 5, which is already too
        // far.
        assertSame(Intersection.NONE, pair.intersectSegment(horizontalAt(15, 10, 40), new Point(0, 0), 0, 0, 5));
        PathSegment vertical = new PathSegment((byte) 0, (byte) 16, new Point(12, 20), 10, 40, null, 1.0D);
        assertSame(Intersection.NONE, pair.intersectSegment(vertical, new Point(0, 0), 0, 0, 5));
    }

    @Test
    public void horizontalPairMeetsAVerticalSegment() {
        EdgeSegmentPair pair = new EdgeSegmentPair(new Port(0, 5, 0, 0), new Port(30, 5, 0, 0));
        assertFalse(pair.horizontal);
        PathSegment vertical = new PathSegment((byte) 0, (byte) 16, new Point(12, 7), 10, 20, null, 1.0D);
        Intersection hit = pair.intersectSegment(vertical, new Point(0, 100), 0, 0, 5);
        assertFalse(hit.horizontal);
        assertEquals(102, hit.coordinate, 1e-9);
    }

    @Test
    public void skewedPairIsInvalidAndNeverIntersects() {
        EdgeSegmentPair pair = new EdgeSegmentPair(new Port(0, 0, 0, 0), new Port(30, 5, 0, 0));
        // Ports at (0,0) and (30,5) share neither coordinate, so even a huge range and tolerance
        // give no hit.
        assertSame(Intersection.NONE, pair.intersectSegment(horizontalAt(0, -100, 100), new Point(0, 0), 0, 0, 1000));
        // equal locations on different sides still form a pair
        assertTrue(new EdgeSegmentPair(new Port(3, 3, 1, 0), new Port(3, 3, 2, 0)).horizontal);
    }
}
