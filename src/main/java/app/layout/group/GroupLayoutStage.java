/*
 * Runs the core layouter first. Then every node that has children in the partition data gets the
 * bounds its calculator returns. The group structure is read only after the core run, so the
 * calculator sees the children where the core placed them.
 */
package app.layout.group;

import java.awt.geom.Rectangle2D;

import app.geom.Point;
import app.geom.Size;
import app.layout.Endpoint;
import app.layout.LayoutComponent;
import app.reflect.GraphItem;
import app.reflect.GraphView;
import app.reflect.ItemCursor;

/**
 * Runs a core layouter, then gives every group node of the graph the bounds that its calculator
 * computes from the children.
 */
public class GroupLayoutStage {
    private final LayoutComponent core;
    private GroupBoundsCalculator calculator = new GroupBoundsCalculator();

    public GroupLayoutStage(LayoutComponent core) {
        this.core = core;
    }

    public void setCalculator(GroupBoundsCalculator calculator) {
        this.calculator = calculator;
    }

    public void doLayout(Endpoint g) {
        core.doLayout(g);
        // Reads the partition data provider when it is built. It is disposed once all groups are
        // done.
        PartitionUtils groups = new PartitionUtils(g);
        for (ItemCursor c = g.nodes(); c.ok(); c.next()) {
            // getChildren scans every node of the graph, so each node visited here costs one full
            // pass.
            GraphView children = new GraphView(groups.getChildren(c.node()));
            // Nodes without children keep the box the core gave them. The default calculator
            // returns the union of the children's boxes.
            if (!children.isEmpty()) {
                GraphItem group = c.node();
                Rectangle2D r = calculator.calculateBounds(g, group, children);
                g.setLocation(group, new Point(r.getX(), r.getY()));
                g.setSize(group, new Size(r.getWidth(), r.getHeight()));
            }
        }
        groups.dispose();
    }
}
