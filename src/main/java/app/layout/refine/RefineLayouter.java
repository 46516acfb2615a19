/*
 * Pushes apart every pair of nodes whose boxes, grown by a required gap, still overlap. It repeats
 * whole passes over all pairs until a pass moves nothing, the pass cap is hit or the time limit
 * runs out. The gap for a pair is the largest of the spacing and the clearances that both nodes
 * get from the optional provider under NODE_DPKEY.
 */
package app.layout.refine;

import app.layout.Endpoint;
import app.layout.LayoutComponent;
import app.layout.LayoutGraph;
import app.reflect.GraphItem;
import app.reflect.NodeCursor;
import app.reflect.NodeIntMap;

/**
 * Refines a layout by pushing apart nodes that come closer than the spacing, within the time
 * limit. Under NODE_DPKEY the graph may give a node a larger clearance of its own.
 */
public class RefineLayouter implements LayoutComponent {
    public static final Object NODE_DPKEY = "app.layout.refine.RefineLayouter.NODE_DPKEY";

    /**
     * The default of Long.MAX_VALUE means passes stop only when nothing moves or the pass cap is
     * reached.
     */
    private long timeLimit = Long.MAX_VALUE;
    private byte forceModel;
    private int spacing;
    private byte groupMode;
    private byte quality;
    private boolean randomize;

    public void setTimeLimit(long ms) {
        timeLimit = ms;
    }

    public void setForceModel(byte m) {
        forceModel = m;
    }

    public void setSpacing(int s) {
        spacing = s;
    }

    public void setGroupMode(byte m) {
        groupMode = m;
    }

    public void setQuality(byte q) {
        quality = q;
    }

    public void setRandomize(boolean b) {
        randomize = b;
    }

    public boolean canLayout(LayoutGraph graph) {
        return graph instanceof Endpoint;
    }

    public void doLayout(LayoutGraph graph) {
        Endpoint g = (Endpoint) graph;
        // A null provider is handled by clearanceOf, which then reads 0 for every node.
        NodeIntMap clearance = g.getDataProvider(NODE_DPKEY);
        GraphItem[] nodes = new GraphItem[g.nodeCount()];
        int n = 0;
        for (NodeCursor c = g.nodes(); c.ok(); c.next()) {
            nodes[n++] = c.node();
        }
        long start = System.currentTimeMillis();
        boolean moved = true;
        // The time is checked only before a pass, so the last pass may run past the limit. With no
        // nodes the cap of 100 * n is 0, so no pass runs.
        for (int pass = 0; moved && pass < 100 * n && System.currentTimeMillis() - start <= timeLimit; pass++) {
            moved = false;
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    // Moving one pair apart can push a node into another, which is why whole
                    // passes repeat until one moves nothing.
                    moved |= separate(nodes[i], nodes[j], Math.max(spacing, Math.max(clearanceOf(clearance, nodes[i]), clearanceOf(clearance, nodes[j]))));
                }
            }
        }
    }

    private static double clearanceOf(NodeIntMap clearance, GraphItem v) {
        // A missing or non-numeric value counts as 0, so the spacing alone then sets the gap.
        Object value = clearance == null ? null : clearance.get(v);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /**
     * Moves both nodes apart, half each, along the axis where they overlap less, until they are
     * the gap apart; returns whether they had to be moved.
     */
    private static boolean separate(GraphItem a, GraphItem b, double gap) {
        // This is the overlap along x plus the gap. For example, a at x 0 width 10, b at x 15
        // width 10 and gap 10 give 10 - 15 + 10 = 5, so each node moves 2.5 and their facing edges
        // end 10 apart.
        double overlapX = Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth()) - Math.max(a.getX(), b.getX()) + gap;
        double overlapY = Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight()) - Math.max(a.getY(), b.getY()) + gap;
        // A pair already at least the gap apart on either axis needs no move.
        if (overlapX <= 0 || overlapY <= 0) {
            return false;
        }
        double sign;
        // The axis needing the smaller shift is chosen. When the centres are equal, sign is 1, so
        // a goes left or up.
        if (overlapX <= overlapY) {
            sign = a.getX() + a.getWidth() / 2 <= b.getX() + b.getWidth() / 2 ? 1 : -1;
            a.moveBy(-sign * overlapX / 2, 0);
            b.moveBy(sign * overlapX / 2, 0);
        } else {
            sign = a.getY() + a.getHeight() / 2 <= b.getY() + b.getHeight() / 2 ? 1 : -1;
            a.moveBy(0, -sign * overlapY / 2);
            b.moveBy(0, sign * overlapY / 2);
        }
        return true;
    }
}
