package app.layout.organic;

import java.util.Comparator;

/**
 * Orders route nodes by x, then by y.
 */
class NodeComparator implements Comparator {
    public int compare(final Object a, final Object b) {
        RouteNode p = (RouteNode) a;
        RouteNode q = (RouteNode) b;
        // Equal x falls back to y; equal points compare as 0.
        int byX = Double.compare(p.getX(), q.getX());
        return byX != 0 ? byX : Double.compare(p.getY(), q.getY());
    }
}
