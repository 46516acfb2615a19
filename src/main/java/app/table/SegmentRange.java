package app.table;

import app.geom.Point;

/**
 * A segment matched against the centre of a dragged box.
 */
class SegmentRange extends PathSegment {
    SegmentRange(final byte orientation, final Point point, final double min, final double max) {
        // Every range passes the same fixed values 16, null and 1.0.
        super(orientation, (byte) 16, point, min, max, null, 1.0D);
    }
}
