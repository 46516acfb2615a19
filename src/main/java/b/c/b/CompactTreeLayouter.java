/*
 * Lays out a tree node by node in a compact form, placing the children two at a time. layoutNode
 * aligns the first child's box against a spacing line, then handles the remaining children in
 * pairs: one box of each pair is shifted sideways against the contour built so far, and the other
 * is aligned under the main line. Each child edge gets a vertical port segment. The children's
 * boxes collect in the first child's box, which joins the node's box after a PlacerStrategy has
 * positioned the node. routeEdges then bends the incoming edge by side and port placement, and the
 * gap factor and placer can be configured.
 */
package b.c.b;

import diagram.geom.Interval;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import diagram.layout.PortPlacement;

public class CompactTreeLayouter extends AbstractTreeLayouter {
  /**
   * Multiplied by minDistance in layoutNode to give the gap for the shifted box of each pair; e.g.
   * minDistance 30 gives 9.9.
   */
  private double spacing = 0.33d;
  private PlacerStrategy placer = PlacerStrategy.COMPACT_DEFAULT;

  public CompactTreeLayouter() {
    this(Ticket.DEFAULT);
  }

  public CompactTreeLayouter(Ticket ticket) {
    super(ticket);
  }

  protected byte getRootOffset(GraphItem root) {
    return 0;
  }

  protected NodeBox layoutNode(GraphItem n, byte side) {
    boolean bypass = AbstractTreeLayouter.bypass;
    NodeBox mainbox;

    mainbox = createNodeBox(n);

    if (n.outDegree() == 0) {
      routeEdges(n, side, mainbox);
      return mainbox;
    }

    Interval mainSpacingInterval = new Interval(0.0);
    Interval subBoundsInterval = new Interval(0.0);
    // Starts at the main spacing value and gathers every child's connector through mergeConnector.
    Interval lastMainSpacingInterval = new Interval(mainSpacingInterval.getValue());

    mainbox.attach(mainSpacingInterval, 0.0);
    mainbox.normalize();

    // Starting from the opposite extremes lets the first Math.min and Math.max take the first
    // child's position.
    double minExtent = Double.MAX_VALUE;
    double maxExtent = -Double.MAX_VALUE;

    // Non-null because outDegree is above zero.
    EdgeInfo succ = n.firstOutEdge();

    // compute box and connector positions for first successor
    NodeBox sub = getNodeBox(succ.target());

    sub.commit();
    sub.alignTo(mainSpacingInterval, minDistance);
    sub.keepDistance(subBoundsInterval, minDistance / 2.0);

    PortAssignment pa = createPortAssignment(succ, sub);
    pa.addVertical(0);
    pa.route();

    minExtent = Math.min(minExtent, sub.getPosition());
    maxExtent = Math.max(maxExtent, sub.getPosition());
    double anchorX = pa.getAnchor().getX();

    sub.commit();
    sub.addToContour(subBoundsInterval);
    sub.mergeConnector(lastMainSpacingInterval);

    NodeBox lastsub = sub;

    // This local shadows the field: it is the gap in absolute units, not the factor.
    double spacing = minDistance * getSpacing();

    // the remaining successors are placed two at a time
    succ = n.firstOutEdge();
    while (true) {
      if (succ != null) {
        EdgeInfo nextSucc = succ.nextOutEdge();
        // With bypass set, the placer runs at once with half minDistance and no pair is placed.
        if (bypass) {
          placer.place(mainbox, graph, minDistance / 2.0);
          break;
        }
        if (nextSucc != null) {
          EdgeInfo nextNextSucc = nextSucc.nextOutEdge();
          NodeBox nextsub = getNodeBox(nextSucc.target());

          NodeBox lastlastsub = null;

          if (nextNextSucc != null) lastlastsub = getNodeBox(nextNextSucc.target());

          Interval nextSubSpacingInterval;

          if (lastlastsub != null) {
            lastlastsub.alignTo(mainSpacingInterval, minDistance);
            // The pair's spacing line sits at the deeper of the previous box and the upcoming one,
            // so the shifted box clears both; e.g. depths 40 and 55 give 55.
            nextSubSpacingInterval = new Interval(Math.max(lastsub.getDepth(), lastlastsub.getDepth()));
          } else nextSubSpacingInterval = new Interval(lastsub.getDepth());

          nextsub.alignTo(nextSubSpacingInterval, spacing);

          // The shift is the smaller distance from the accumulated bounds to either nextsub's
          // side-3 contour or the span between the two spacing lines at its position, minus half
          // minDistance. This moves the box up to what is already placed while keeping that
          // margin.
          double x = Math.min(subBoundsInterval.distanceTo(nextsub.getContour(3)), subBoundsInterval.distanceTo(new Interval(mainSpacingInterval.getValue(), nextSubSpacingInterval.getValue(), nextsub.getPosition()))) -
                     minDistance / 2.0;

          nextsub.shift(x);
          subBoundsInterval.extend(mainSpacingInterval.getValue(), nextSubSpacingInterval.getValue(), nextsub.getPosition());

          // connect to center of node and each other
          if (lastlastsub != null) {
            lastlastsub.keepDistance(subBoundsInterval, minDistance / 2.0);
            pa = createPortAssignment(nextNextSucc, lastlastsub);
            pa.addVertical(0);
            pa.route();
            minExtent = Math.min(minExtent, lastlastsub.getPosition());
            maxExtent = Math.max(maxExtent, lastlastsub.getPosition());
            lastlastsub.commit();
            lastlastsub.addToContour(subBoundsInterval);
            lastlastsub.mergeConnector(lastMainSpacingInterval);
            // Pair boxes go into the first child's box sub, which joins mainbox only after
            // placement.
            sub.add(lastlastsub);
          }

          pa = createPortAssignment(nextSucc, nextsub);
          pa.addVertical(0);
          pa.route();
          minExtent = Math.min(minExtent, nextsub.getPosition());
          maxExtent = Math.max(maxExtent, nextsub.getPosition());
          nextsub.commit();
          nextsub.mergeConnector(lastMainSpacingInterval);
          nextsub.addToContour(subBoundsInterval);

          sub.add(nextsub);
          succ = nextNextSucc;
          lastsub = lastlastsub;
          if (!bypass) continue;
        }
      }
      // Marked nodes use the fixed marked-node placer with full minDistance; all others use the
      // configured placer with half of it.
      if (LayoutStage.isMarked(n, markers)) {
        PlacerStrategy.FOR_MARKED_NODES.place(mainbox, graph, minDistance);
      } else {
        placer.place(mainbox, graph, minDistance / 2.0);
      }
      break;
    }

    // The extent covers every child position and the node box's x range, anchored at the first
    // child's port x. For example, children at -20 and 40 with the box spanning -10 to 10 give -20
    // to 40.
    minExtent = Math.min(minExtent, mainbox.getMinX());
    maxExtent = Math.max(maxExtent, mainbox.getMaxX());

    mainbox.setExtent(new Interval(minExtent, maxExtent, anchorX));

    mainbox.add(sub);

    routeEdges(n, side, mainbox);

    return mainbox;
  }

  // routes the edge into the node depending on the side and the port placement
  private void routeEdges(GraphItem n, byte side, NodeBox box) {
    boolean bypass = AbstractTreeLayouter.bypass;
    PortPlacement placement;
    EdgeRouter r;

    // The router is created and the box committed before the incoming-edge check, so a node
    // without incoming edges still has its box committed.
    r = createEdgeRouter(n, box);

    box.commit();

    if (n.firstInEdge() == null) return;

    placement = getPortPlacement(n);

    // The placement side picks the turns before the finish step for the given side; with bypass
    // false each case breaks after its own steps. For example, side 1 with placement 4 gives
    // turnLeft, turnBack, finishRight. For side 0 an unlisted placement adds no turn, while for
    // side 3 placement 8 takes the default turns.
    switch (side) {
      case 0:
        switch (placement.getSide()) {
          default:
            if (!bypass) break;
          case 4:
            r.turnLeft(0, true);
            if (!bypass) break;
          case 8:
            r.turnRight(0, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            r.turnLeft(0, true);
        }
        r.finishUp(1);
        if (!bypass) break;
      case 1:
        switch (placement.getSide()) {
          default:
            r.turnBack(0, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            r.turnLeft(0, true);
            r.turnBack(0, true);
            if (!bypass) break;
          case 4:
            r.turnLeft(0, true);
            r.turnBack(0, true);
            if (!bypass) break;
          case 8:
            r.turnRight(0, true);
            r.turnBack(0, true);
        }
        r.finishRight(1);
        if (!bypass) break;
      case 2:
        switch (placement.getSide()) {
          default:
            r.turnBack(0, true);
            r.turnRight(1, true);
            if (!bypass) break;
          case 4:
            r.turnLeft(0, true);
            r.turnBack(0, true);
            r.turnLeft(1, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            r.turnLeft(0, true);
            r.turnBack(0, true);
            r.turnLeft(1, true);
            if (!bypass) break;
          case 8:
            r.turnRight(0, true);
            r.turnBack(0, true);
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
            r.turnBack(0, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            r.turnRight(0, true);
            r.turnBack(0, true);
            if (!bypass) break;
          default:
            r.turnRight(0, true);
            r.turnBack(0, true);
        }
        r.finishLeft(1);
    }
    box.commit();
  }

  public PlacerStrategy getPlacer() {
    return placer;
  }

  public void setPlacer(PlacerStrategy placer) {
    this.placer = placer;
  }

  public double getSpacing() {
    return spacing;
  }

  /**
   * The value is stored as given and multiplied by minDistance only when a node is laid out.
   */
  public void setSpacing(double spacing) {
    this.spacing = spacing;
  }
}
