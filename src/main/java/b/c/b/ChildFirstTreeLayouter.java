/*
 * Lays out a tree node by node, with each node's children placed before the node itself.
 * layoutNode builds a box for the node and adds the box of every child target to it. It routes
 * each child edge with one vertical segment, then bends the node's incoming edge in routeEdges
 * according to the side and the node's port placement. Leaves get only that incoming-edge routing.
 * createEdgeLayout hands the work to a ChildFirstEdgeLayout bound to this layouter and the root.
 */
package b.c.b;

import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.NodeCursor;
import app.layout.LayoutGraph;
import diagram.layout.PortPlacement;

public class ChildFirstTreeLayouter extends AbstractTreeLayouter {
  public ChildFirstTreeLayouter() {
    super(Ticket.DEFAULT);
  }

  /**
   * The offset is fixed at -2 whatever root is passed.
   */
  protected byte getRootOffset(GraphItem root) {
    return -2;
  }

  protected NodeBox layoutNode(GraphItem n, byte side) {
    boolean bypass = AbstractTreeLayouter.bypass;
    NodeBox mainbox;
    EdgeInfo edge;
    NodeBox sub;
    PortAssignment pa;

    NodeCursor nc;

    mainbox = createNodeBox(n);

    if (n.outDegree() == 0) {
      routeEdges(n, side, mainbox);
      return mainbox;
    }

    // For each out-edge the child box is added to mainbox, and its port assignment gets a vertical
    // segment at index 0 before the child is committed and the edge routed. With bypass set, the
    // loop returns after the first child and the incoming edge is not routed.
    nc = n.outEdges();
    while (nc.ok()) {
      edge = nc.edge();

      sub = getNodeBox(edge.target());
      mainbox.add(sub);

      pa = createPortAssignment(edge, sub);
      pa.addVertical(0);
      sub.commit();
      pa.route();
      nc.next();
      if (bypass) return mainbox;
    }
    routeEdges(n, side, mainbox);

    return mainbox;
  }

  // routes the edge into the node depending on the side and the port placement
  private void routeEdges(GraphItem n, byte side, NodeBox box) {
    boolean bypass = AbstractTreeLayouter.bypass;
    PortPlacement placement;
    EdgeRouter r;

    // A node with no incoming edge returns here, so its box is not committed by this method.
    if (n.firstInEdge() == null) return;

    placement = getPortPlacement(n);

    r = createEdgeRouter(n, box);

    // The side selects the final step: 0 finishUp, 1 finishRight, 2 finishDown, 3 finishLeft. The
    // placement side picks the turns before it; with bypass false each case breaks after its own
    // steps. For example, side 0 with placement 4 gives turnLeft then finishUp, and an unlisted
    // placement side adds no turn. With bypass true, control falls through into the following
    // cases.
    switch (side) {
      case 0:
        switch (placement.getSide()) {
          default:
            if (!bypass) break;
          case 4:
            r.turnLeft(0, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            r.turnRight(0, true);
            if (!bypass) break;
          case 8:
            r.turnRight(0, true);
        }
        r.finishUp(1);
        if (!bypass) break;
      case 1:
        switch (placement.getSide()) {
          case 1:
            r.turnBack(1, true);
            if (!bypass) break;
          default:
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            if (!bypass) break;
          case 8:
            r.turnRight(0, true);
            r.turnBack(1, true);
        }
        r.finishRight(1);
        if (!bypass) break;
      case 2:
        switch (placement.getSide()) {
          case 1:
            r.turnBack(0, true);
            r.turnRight(1, true);
            if (!bypass) break;
          case 4:
            r.turnLeft(0, true);
            if (!bypass) break;
          default:
            if (!bypass) break;
          case 8:
            r.turnRight(1, true);
        }
        r.finishDown(1);
        if (!bypass) break;
      case 3:
        switch (placement.getSide()) {
          case 1:
            r.turnBack(0, true);
            if (!bypass) break;
          case 4:
            r.turnLeft(0, true);
            r.turnBack(1, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            break;
          default:
            break;
        }
        r.finishLeft(1);
    }
    box.commit();
  }

  public LayoutStep createEdgeLayout(LayoutStage stage,
                                     LayoutGraph layoutGraph, GraphItem root) {
    return new ChildFirstEdgeLayout(this, root);
  }
}
