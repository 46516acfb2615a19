package app.table;

/**
 * A match of a dragged point with a segment: the weight ranks it (higher is closer), the
 * coordinate is where the point snaps to, on the y axis when horizontal is true, else on x. A
 * match found for an edge segment pair keeps the pair.
 */
class Intersection {
    /**
     * A shared empty match with weight 0, no segment and no pair. Any positive-weight match ranks
     * above it.
     */
    static final Intersection NONE = new Intersection(null, 0.0D, null, false, 0.0D, null);

    final double weight;
    final PathSegment segment;
    final boolean horizontal;
    final double coordinate;
    final Object owner;
    final EdgeSegmentPair pair;

    Intersection(final EdgeSegmentPair pair, final double weight, final PathSegment segment, final boolean horizontal, final double coordinate, final Object owner) {
        this.weight = weight;
        this.segment = segment;
        this.horizontal = horizontal;
        this.coordinate = coordinate;
        this.owner = owner;
        this.pair = pair;
    }

    static Intersection create(final double weight, final PathSegment segment, final boolean horizontal, final double coordinate) {
        // Takes the owner from the segment, so the segment must not be null.
        return create(weight, segment, horizontal, coordinate, segment.getOwner());
    }

    static Intersection create(final double weight, final PathSegment segment, final boolean horizontal, final double coordinate, final Object owner) {
        // Matches made here keep no edge segment pair.
        return new Intersection(null, weight, segment, horizontal, coordinate, owner);
    }
}
