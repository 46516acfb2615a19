/*
 * Pairs a coordinate with a graph item so that entries sort by coordinate. compareTo delegates to
 * NumberUtil.compare and casts its argument, so comparing with anything other than a SweepEntry
 * throws ClassCastException.
 */
package app.table;

import app.reflect.GraphItem;
import app.util.NumberUtil;

final class SweepEntry implements Comparable {

    private SweepEntry(double d, GraphItem graphitem) {
        coordinate = d;
        node = graphitem;
    }

    public int compareTo(Object obj) {
        return NumberUtil.compare(coordinate, ((SweepEntry)obj).coordinate);
    }

    public String toString() {
        return "SweepEntry{coordinate=" + coordinate + ", node=" + node + '}';
    }

    final double coordinate;
    final GraphItem node;
    private static final long serialVersionKey = Fingerprint.create(215758177676178670L, -1594589681867223943L, null).derive(243155609100922L);

    SweepEntry(double d, GraphItem graphitem, EdgeMarker edgemarker) {
        this(d, graphitem);
    }
}
