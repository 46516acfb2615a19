package app.table;

/**
 * An intersection with a fixed segment that keeps the edge segment pair it was found for.
 */
class VerticalIntersection extends Intersection {
    VerticalIntersection(final EdgeSegmentPair pair, final double weight, final Object source, final boolean horizontal, final double coordinate, final Object owner, final PathSegment segment) {
        // The segment is passed third, ahead of the orientation.
        super(pair, weight, segment, horizontal, coordinate, owner);
    }
}
