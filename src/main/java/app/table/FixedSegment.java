package app.table;

import app.geom.Point;

/**
 * A segment that belongs to a fixed part of a path.
 */
class FixedSegment extends PathSegment {
    /**
     * Adds nothing to PathSegment; only the type marks the segment as fixed.
     */
    FixedSegment(final byte orientation, final byte direction, final Point point, final double min, final double max, final Object owner, final double weight) {
        super(orientation, direction, point, min, max, owner, weight);
    }
}
