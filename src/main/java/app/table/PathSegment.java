package app.table;

import app.geom.Point;

/**
 * A line segment to snap to: orientation 1 is horizontal, 0 vertical. The direction tells which
 * part of a dragged box is matched against it: 16 its centre, 4 and 8 its bottom and top edge, 1
 * and 2 its right and left edge. The segment ranges from min to max along its axis.
 */
class PathSegment {
    private final byte orientation;
    private final byte direction;
    private final Point point;
    private final double min;
    private final double max;
    private final Object owner;
    private final double weight;

    /**
     * Callers must pass min no greater than max and use only the orientation and direction codes
     * listed above; nothing here checks them.
     */
    PathSegment(final byte orientation, final byte direction, final Point point, final double min, final double max, final Object owner, final double weight) {
        this.orientation = orientation;
        this.direction = direction;
        this.point = point;
        this.min = min;
        this.max = max;
        this.owner = owner;
        this.weight = weight;
    }

    byte getOrientation() {
        return orientation;
    }

    byte getDirection() {
        return direction;
    }

    Point getPoint() {
        return point;
    }

    double getMin() {
        return min;
    }

    double getMax() {
        return max;
    }

    Object getOwner() {
        return owner;
    }

    /**
     * Returns the weighted extent of the segment.
     */
    double getLength() {
        // Scaled by the weight: min 10, max 30 and weight 0.5 give 10. A reversed range gives a
        // negative value.
        return (max - min) * weight;
    }
}
