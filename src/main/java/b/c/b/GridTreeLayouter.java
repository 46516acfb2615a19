/*
 * Lays out a tree node by node, with children arranged in grid levels read as ints from the
 * graph's GRID_KEY data provider, or from a DefaultNodeIntMap when none is registered. layoutNode
 * sorts the out-edges with a GridEdgeOrder and lines up the children of one level side by side.
 * Each higher level starts below the deepest box placed so far, and the placer then positions the
 * node. A second pass over the same edge order routes every child edge through three shared anchor
 * points, and routeEdges bends the incoming edge by side and port placement. getComparator
 * supplies a GridComparator bound to this layouter.
 */
package b.c.b;

import diagram.geom.Interval;
import app.geom.Point;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.GraphView;
import app.reflect.ItemCursor;
import app.reflect.NodeCursor;
import app.reflect.NodeIntMap;
import diagram.layout.PortPlacement;

import java.util.Comparator;

public class GridTreeLayouter extends AbstractTreeLayouter {
  /**
   * Key for looking up the per-node int level map on the graph.
   */
  public final static Object GRID_KEY = "y.layout.tree.GridNodePlacer.GRID_DPKEY";

  private PlacerStrategy placer;

  public GridTreeLayouter() {
    this(Ticket.DEFAULT);
  }

  public GridTreeLayouter(Ticket ticket) {
    this(ticket, PlacerStrategy.GRID_DEFAULT);
  }

  public GridTreeLayouter(Ticket ticket, PlacerStrategy placer) {
    super(ticket);
    this.placer = placer;
  }

  protected byte getRootOffset(GraphItem root) {
    return 0;
  }

  protected NodeBox layoutNode(GraphItem n, byte side) {
    boolean bypass = AbstractTreeLayouter.bypass;
    NodeBox mainbox;

    NodeIntMap levels;
    int level, tmplevel;

    Interval levelSpacingInterval;
    double neededSpace;

    PortAssignment pa;

    EdgeInfo edge;

    GraphItem nchild;

    NodeBox nsub;

    NodeIntMap gridmap;

    double sideExtent, conExtent;

    NodeCursor nc;

    NodeBox lowerBox = null;
    NodeBox upperBox = null;
    GraphView lg;

    Interval nsubSpacingInterval;
    Interval lowerLevelSpacingInterval;
    Interval upperLevelSpacingInterval;

    mainbox = createNodeBox(n);

    if (n.outDegree() == 0) {
      routeEdges(n, side, mainbox);
      return mainbox;
    }

    levels = n.getGraph().getDataProvider(GRID_KEY);

    gridmap = levels != null ? levels : new DefaultNodeIntMap(null);

    n.sortOutEdges(new GridEdgeOrder(this, gridmap));

    // Moves the node box up by its own depth plus minDistance; e.g. depth 30 and minDistance 20
    // give -50.
    mainbox.setDepthOffset(-mainbox.getDepth() - minDistance);

    sideExtent = -Double.MAX_VALUE;
    // Starting at the first sorted child's level means the first child never opens a new level.
    level = gridmap.getInt(n.firstOutEdge().target());

    upperLevelSpacingInterval = createBounds(0);
    lowerLevelSpacingInterval = createBounds(0);

    // View of the successors only, scanned by maxExtentAtLevel.
    lg = new GraphView(n.successors());

    // ext is the largest lower-side extent on the current level. Each child is aligned with
    // minDistance plus the difference between ext and its own extent, so a level's children line
    // up; e.g. ext 12 and own 4 give minDistance + 8.
    double ext = maxExtentAtLevel(lg, level, gridmap);
    nc = n.outEdges();
    while (true) {
      if (nc.ok()) {
        nchild = nc.edge().target();
        int childLevel = gridmap.getInt(nchild);
        tmplevel = childLevel;
        if (bypass) break;
        // a higher grid level starts below the deepest box placed so far
        if (tmplevel > level) {
          // The new level's lower line sits minDistance past the deepest box so far, and its upper
          // bounds start over.
          lowerLevelSpacingInterval = createBounds(sideExtent + minDistance);
          upperLevelSpacingInterval = createBounds(0d);
          ext = maxExtentAtLevel(lg, childLevel, gridmap);
        }
        level = childLevel;
        nsub = getNodeBox(nchild);
        if (upperBox == null) upperBox = nsub;
        lowerBox = nsub;

        nsub.alignTo(lowerLevelSpacingInterval, minDistance + (ext - getSideExtent(nsub, true)));
        conExtent = nsub.getConnectorOffset();
        // Inserting the connector span into contour side 3 makes the connector count when
        // distances are kept.
        nsub.getContour(3).insert(0, conExtent, nsub.getPosition());
        // A copy is taken so that growing it by minDistance at both ends leaves the level's bounds
        // unchanged.
        nsubSpacingInterval = upperLevelSpacingInterval.copy(false, false);
        nsubSpacingInterval.grow(minDistance, minDistance, true);
        nsub.keepDistance(nsubSpacingInterval, minDistance);
        upperLevelSpacingInterval.extend(0, conExtent, nsub.getPosition());

        nsub.addToContour(upperLevelSpacingInterval);
        nsub.normalize();

        sideExtent = Math.max(sideExtent, nsub.getDepth());

        nc.next();
        if (!bypass) continue;
      }

      //do base placement of main box
      placer.place(mainbox, graph, minDistance);
      mainbox.normalize();
      // sideExtent and level are reset so that the routing pass meets the level changes again from
      // the first child.
      sideExtent = -Double.MAX_VALUE;
      tmplevel = gridmap.getInt(n.firstOutEdge().target());
      break;
    }

    level = tmplevel;

    levelSpacingInterval = createBounds(0);

    double upperExtent = getSideExtent(mainbox, false);
    double lowerExtent = getSideExtent(mainbox, true);
    // The depth left after both side extents; e.g. a total of 100 with lower 10 and upper 15 gives
    // 75.
    neededSpace = (mainbox.getTotalDepth() - lowerExtent - upperExtent);

    // Sits above the level line by half neededSpace plus the upper extent plus minDistance.
    PointAnchor upperMiddlePortProvider = new PointAnchor(new Point(0, levelSpacingInterval.getValue() - neededSpace * 0.5 - upperExtent - minDistance));
    PointAnchor lowerMiddlePortProvider = new PointAnchor(new Point(0, levelSpacingInterval.getValue()));
    // x is half of the first child's minX.
    PointAnchor upperCenterPortProvider = new PointAnchor(new Point(upperBox.getMinX() / 2, 0));

    nc = n.outEdges();
    while (true) {
      if (nc.ok()) {
        edge = nc.edge();
        nchild = edge.target();
        nsub = getNodeBox(nchild);

        tmplevel = gridmap.getInt(nchild);
        if (bypass) break;
        if (tmplevel > level) {
          // Each new level moves the lower anchor down by the deepest box seen so far plus
          // minDistance.
          lowerMiddlePortProvider = new PointAnchor(new Point(0, levelSpacingInterval.getValue() + sideExtent + minDistance));
          level = tmplevel;
        }

        pa = createPortAssignment(edge, nsub);
        pa.addPoint(lowerMiddlePortProvider);
        pa.addPoint(upperCenterPortProvider);
        pa.addPoint(upperMiddlePortProvider);

        // The three added points are joined by vertical, horizontal and vertical segments at
        // indices 1 to 3.
        pa.addVertical(1);
        pa.addHorizontal(2);
        pa.addVertical(3);
        pa.routeWithPoints();

        sideExtent = Math.max(sideExtent, nsub.getDepth());

        nc.next();
        if (!bypass) continue;
      }
      mainbox.applyTo(graph);
      break;
    }

    if (upperBox != null) {
      // The extent runs from the first child's position, or mainbox minX if smaller, to the last
      // child's position, or maxX if larger, anchored at the first child's connector offset.
      mainbox.setExtent(new Interval(Math.min(mainbox.getMinX(), upperBox.getPosition()), Math.max(mainbox.getMaxX(), lowerBox.getPosition()), upperBox.getConnectorOffset()));
    }

    routeEdges(n, side, mainbox);

    return mainbox;
  }

  /**
   * val starts at 0, so the result is never negative. A temporary NodeBox is built from each
   * node's NodeInfo to measure it.
   */
  private double maxExtentAtLevel(GraphView lg, int level, NodeIntMap gridmap) {
    boolean bypass = AbstractTreeLayouter.bypass;
    double val = 0;

    ItemCursor ic;
    GraphItem node;

    ic = lg.nodes();
    while (ic.ok()) {
      node = ic.node();
      if (gridmap.getInt(node) == level) {
        val = Math.max(val, getSideExtent(new NodeBox(boxContext, (NodeInfo) nodeInfoMap.get(node)), true));
      }
      ic.next();
      if (bypass) break;
    }
    return val;
  }

  /**
   * With minus true it returns minY of the bounds measured from the origin y; otherwise it returns
   * what remains of the depth past maxY.
   */
  private double getSideExtent(NodeBox box, boolean minus) {
    if (minus)
      return (box.getBounds().getMinY() - box.getOriginY());
    else
      return (box.getDepth()) - box.getBounds().getMaxY();
  }

  /**
   * Unbounded interval whose third argument is d.
   */
  private Interval createBounds(double d) {
    return new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, d);
  }

  public Comparator getComparator() {
    return new GridComparator(this);
  }

  // routes the edge into the node depending on the side and the port placement
  private void routeEdges(GraphItem n, byte side, NodeBox box) {
    boolean bypass = AbstractTreeLayouter.bypass;
    PortPlacement placement;
    EdgeRouter r;

    if (n.firstInEdge() == null) return;

    placement = getPortPlacement(n);
    r = createEdgeRouter(n, box);

    // Unlike the other layouters, no finish step follows the turns. With bypass false each case
    // breaks after its own turns; for side 3, placement 8 or any unlisted placement adds nothing.
    switch (side) {
      case 0:
        switch (placement.getSide()) {
          case 1:
            r.turnBack(0, true);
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
        if (!bypass) break;
      case 1:
        switch (placement.getSide()) {
          default:
            if (!bypass) break;
          case 4:
            r.turnLeft(0, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            r.turnLeft(0, true);
            if (!bypass) break;
          case 8:
            r.turnRight(0, true);
        }
        if (!bypass) break;
      case 2:
        switch (placement.getSide()) {
          case 1:
            r.turnBack(0, true);
            r.turnRight(1, true);
            if (!bypass) break;
          default:
            r.turnLeft(1, true);
            if (!bypass) break;
          case 2:
            r.goStraight(0, true);
            r.turnLeft(1, true);
            if (!bypass) break;
          case 8:
            r.turnRight(1, true);
        }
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
        }
    }
    // The box is committed even when no turn was added.
    box.commit();
  }

  public PlacerStrategy getPlacer() {
    return placer;
  }

  public void setPlacer(PlacerStrategy placer) {
    this.placer = placer;
  }
}
