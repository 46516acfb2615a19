package app.table;

import java.util.Iterator;
import java.util.List;

import app.geom.Point;

/**
 * The base of a snapping router: a session begins at a point, gets a minimum distance (the snap
 * tolerance in view units) and is prepared; applyRouting then moves a point to the best match
 * on each axis.
 */
class RouterBase {
    private final EditorContext context;
    private Point start;
    private double minimumDistance;
    private boolean prepared;

    RouterBase(final EditorContext context) {
        this.context = context;
    }

    public void reset() {
        start = null;
        prepared = false;
    }

    void beginRoute(final Point sourcePort) {
        start = sourcePort;
        prepared = false;
    }

    void setMinimumDistance(final double d) {
        minimumDistance = d;
    }

    void prepareRoute() {
        // A session counts as prepared only if beginRoute gave it a start point; after reset it
        // stays unprepared.
        prepared = start != null;
    }

    /**
     * Prepares a begun session that was not prepared yet.
     */
    void validate() {
        if (start != null && !prepared) {
            prepareRoute();
        }
    }

    double getTolerance() {
        return minimumDistance;
    }

    /**
     * Returns the converter of the view of the context, or one of scale 1 that shows everything.
     */
    CoordinateConverter getConverter() {
        return context != null ? context.getView().getConverter() : CoordinateConverter.IDENTITY;
    }

    boolean hasNodes(final Graph graph) {
        return graph != null && graph.getNodeCount() > 0;
    }

    /**
     * Moves the point to the coordinate of the highest weighted intersection on each axis. The
     * point is returned as given without a prepared session or a match.
     */
    Point applyRouting(final List intersections, final Point p) {
        // Without a prepared session nothing snaps, so the point comes back unchanged.
        if (!prepared) {
            return p;
        }
        Intersection bestX = null;
        Intersection bestY = null;
        for (Iterator it = intersections.iterator(); it.hasNext();) {
            Intersection i = (Intersection) it.next();
            // A horizontal intersection decides y and any other decides x; on equal weights the
            // first one found is kept.
            if (i.horizontal) {
                if (bestY == null || i.weight > bestY.weight) {
                    bestY = i;
                }
            } else if (bestX == null || i.weight > bestX.weight) {
                bestX = i;
            }
        }
        if (bestX == null && bestY == null) {
            return p;
        }
        // An axis without a match keeps the point's own coordinate.
        return new Point(bestX != null ? bestX.coordinate : p.getX(), bestY != null ? bestY.coordinate : p.getY());
    }
}
