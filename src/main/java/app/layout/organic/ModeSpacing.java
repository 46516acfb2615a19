package app.layout.organic;

import java.awt.geom.Rectangle2D;

import app.layout.Endpoint;
import app.layout.group.GroupBoundsCalculator;
import app.reflect.GraphItem;
import app.reflect.GraphView;

/**
 * A group bounds calculator that hands on to the calculator it wraps.
 */
class ModeSpacing extends GroupBoundsCalculator {
    private final GroupBoundsCalculator inner;

    ModeSpacing(final GroupBoundsCalculator inner) {
        // A null inner makes calculateBounds throw.
        this.inner = inner;
    }

    public Rectangle2D calculateBounds(final Endpoint g, final GraphItem group, final GraphView children) {
        // Overrides calculateBounds whole, so only the inner calculator's finalizeBounds runs.
        return inner.calculateBounds(g, group, children);
    }
}
