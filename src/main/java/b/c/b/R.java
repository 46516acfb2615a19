package b.c.b;

import app.geom.Point;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.NodeCursor;
import app.reflect.NodeIntMap;
import app.reflect.NodeMap;
import diagram.geom.Interval;
import diagram.layout.PortPlacement;

import java.util.Comparator;

public class R extends AbstractTreeLayouter {

  /**
   User DataProvider key
   to specify on which side
   every child should be placed.
   */
  public static final Object p = "y.layout.tree.LeftRightPlacer.LEFT_RIGHT_DPKEY";
  private boolean n = true;
  private double q = 20.0D;
  private double o = 20.0D;

  public R() {
    this(Ticket.DEFAULT);
  }

  public R(Ticket parentEdgeLayoutMode) {
    super(parentEdgeLayoutMode);
  }

  /**
   Gets the spacing used as margin around the cuts of the child boxes.
   @see #b(double)
   */

  public double b_4() {
    return q;
  }

  /**
   Sets the spacing used as margin around the cuts of the child boxes.
   @param horizontalSpacing the spacing, must not be negative.
   @see #b_4()
   */

  public void b(double horizontalSpacing) {
    if (horizontalSpacing < 0.0D) throw new IllegalArgumentException();
    this.q = horizontalSpacing;
  }

  /**
   Gets the spacing that keeps a child box away from the boxes placed before it.
   @see #c(double)
   */

  public double c() {
    return o;
  }

  /**
   Sets the spacing that keeps a child box away from the boxes placed before it.
   @param verticalSpacing the spacing, must not be negative.
   @see #c()
   */

  public void c(double verticalSpacing) {
    if (verticalSpacing < 0.0D) throw new IllegalArgumentException();
    this.o = verticalSpacing;
  }

  /**
   Convenience method to set the same value for the spacing
   of the super class and both spacings of this class.
   @see #b(double)
   @see #c(double)
   */

  public void setMinDistance(double spacing) {
    super.setMinDistance(spacing);
    b(spacing);
    c(spacing);
  }

  /**
   Assigns a side to every child of the root node.
   */
  public void assignSides(GraphItem rootNode, NodeMap coordinates) {
    //store the layout graph instance
    graph = rootNode.getGraph();
    try {
      int lastIndex = rootNode.outDegree() - 1;

      int j = 0;
      boolean isLeft = true;
      NodeIntMap nodeMap = graph.getDataProvider(p);

      for (EdgeInfo adj = rootNode.firstOutEdge(); adj != null; adj = adj.nextOutEdge(), j++) {
        GraphItem child = adj.target();
        if (nodeMap != null) isLeft = nodeMap.getBool(child);

        byte side;
        if (n && (j == lastIndex)) {
          side = 0;
        } else if (isLeft) {
          side = 1;
        } else {
          side = 3;
        }
        // without a data provider the sides alternate
        isLeft = !isLeft;

        coordinates.set(child, toSide(side));
      }
    }
    finally {
      graph = null;
    }
  }

  /**
   Not supported, the sides are assigned by {@link #assignSides(GraphItem, NodeMap)}.
   */
  protected byte getRootOffset(GraphItem child) {
    throw new IllegalStateException("Should not be called");
  }

  /**
   Calculates the box of the node's subtree.
   The children are placed alternately on both sides; if enabled, the last child
   is moved to the position of its edge point.
   */
  protected NodeBox layoutNode(GraphItem node, byte side) {
    NodeBox myChildbox = createNodeBox(node);

    NodeBox nodeBox = createNodeBox(node);
    if (node.outDegree() == 0)  // a leaf
    {
      a(node, side, myChildbox);
      return myChildbox;
    }
    EdgeInfo adj = node.firstOutEdge();
    if (adj == null) return myChildbox;

    NodeIntMap nodeMap = graph.getDataProvider(p);

    //track minimum and maximum coordinates of the edge points
    double minp_min = Double.POSITIVE_INFINITY;
    double maxp_min = Double.POSITIVE_INFINITY;
    double maxp_max = Double.NEGATIVE_INFINITY;

    for (EdgeInfo edge = adj; edge != null; edge = edge.nextOutEdge()) {
      Point edgePoint = getEdgePoint(edge);
      if (minp_min > edgePoint.getY()) minp_min = edgePoint.getY();
      if (maxp_min > edgePoint.getX()) maxp_min = edgePoint.getX();
      if (maxp_max < edgePoint.getX()) maxp_max = edgePoint.getX();
    }
    Interval min_cb = new Interval(-1.7976931348623157E308D, 1.79769313486231571E308D, nodeBox.getDepth());
    Interval max_cb = new Interval(-1.7976931348623157E308D, 1.79769313486231571E308D, nodeBox.getDepth());
    Interval minp_cb = new Interval(-1.7976931348623157E308D, 1.79769313486231571E308D, maxp_min);
    Interval maxp_cb = new Interval(-1.7976931348623157E308D, 1.79769313486231571E308D, maxp_max);

    double max_c_length = Double.NEGATIVE_INFINITY;

    boolean isLeft = true;
    int lastIndex = node.outDegree() - 1;
    int j = 0;

    NodeCursor cursor = node.outEdges();
    while (cursor.ok()) {
      EdgeInfo adjacent = cursor.edge();

      GraphItem child = adjacent.target();
      if (nodeMap != null) {
        isLeft = nodeMap.getBool(child);
      }

      NodeBox childBox = getNodeBox(child);

      if (n && (j == lastIndex)) {
        //align the last child with its edge point
        double dx = getEdgePoint(adjacent).getX() - childBox.getPosition();
        //move the childBox
        childBox.moveBy(dx, 0);

        Interval cb = max_cb.copy(false, false);
        cb.grow(q, q, true);
        Interval ecb = min_cb.copy(false, false);
        ecb.grow(q, q, true);


        childBox.shiftDepth(Math.min(ecb.distanceTo(childBox.getContour(0)), cb.distanceTo(childBox.getContour(0))) - o);

        PortAssignment rootDock = createPortAssignment(adjacent, childBox);

        childBox.commit();
        rootDock.route();
      } else if (isLeft) {
        childBox.alignLeftOf(minp_cb, q);

        PortAssignment childDock = createPortAssignment(adjacent, childBox);
        childDock.addVertical(0);
        childBox.commit();

        Interval cb = min_cb.copy(false, false);
        cb.grow(q, q, true);

        childBox.keepBelow(cb, o);
        childDock.route();

        childBox.addBottomToContour(min_cb);
        isLeft = !isLeft;
      } else {
        childBox.alignRightOf(maxp_cb, q);

        PortAssignment childDock = createPortAssignment(adjacent, childBox);
        childDock.addHorizontal(0);
        childBox.commit();

        Interval cb = max_cb.copy(false, false);
        cb.grow(q, q, true);

        childBox.keepBelow(cb, o);
        childDock.route();

        childBox.addBottomToContour(max_cb);
        isLeft = !isLeft;
      }
      //calculate the maximum length of child boxes
      double c_length = childBox.getDepth();
      max_c_length = Math.max(max_c_length, c_length);
      //add to myChildbox
      myChildbox.add(childBox);
      j++;

      //advance the iterator
      cursor.next();
    }
    //set the size and position of the child box
    myChildbox.setBounds(maxp_min, minp_min, (maxp_max - maxp_min), (max_c_length - minp_min));

    a(node, side, myChildbox);
    return myChildbox;
  }

  /**
   Sets the borders of the node's box depending on the side
   of the node and on its dock.
   */
  private void a(GraphItem node, byte side, NodeBox cb) {
    if (node.firstInEdge() == null)
    {
      return;
    }

    PortPlacement nodeDock = getPortPlacement(node);
    EdgeRouter nodes = createEdgeRouter(node, cb);

    switch (side) {
      case 0: {
        switch (nodeDock.getSide()) {
          case 2: {
            nodes.goStraight(0, true);
            nodes.turnLeft(0, true);
          }
          break;
          case 4: {
            nodes.turnLeft(0, true);
          }
          break;
          case 8: {
            nodes.turnRight(0, true);
          }
          break;
        }
      }
      break;

      case 1: {
        switch (nodeDock.getSide()) {
          case 1: {
            nodes.turnBack(0, true);
          }
          break;
          case 2: {
            nodes.goStraight(0, true);
          }
          break;
          case 8: {
            nodes.turnRight(0, true);
            nodes.turnBack(1, true);
          }
          break;
        }
      }
      break;
      case 2: {
        switch (nodeDock.getSide()) {
          case 1: {
            nodes.turnBack(0, true);
            nodes.turnRight(1, true);
          }
          break;
          case 2: {
            nodes.goStraight(0, true);
            nodes.turnLeft(1, true);
          }
          break;
          case 8: {
            nodes.turnRight(1, true);
          }
          break;
          default: {
            nodes.turnLeft(1, true);
          }
          break;
        }
      }
      break;
      case 3: {
        switch (nodeDock.getSide()) {
          case 1: {
            nodes.turnBack(0, true);
          }
          break;
          case 2: {
            nodes.goStraight(0, true);
          }
          break;
          case 4: {
            nodes.turnLeft(0, true);
            nodes.turnBack(0, true);
          }
          break;
        }
      }
      break;
    }

    cb.commit();
  }


  /**
   * Get state of alignment for the last child.
   * @return      <code>True</code> if the last child should be aligned with its edge point;
   *              <code>false</code> otherwise.
   */
  public boolean a_8() {
    return n;
  }

  /**
   * Set state of alignment for the last child.
   * Defaults to <code>true</code>.
   * @param value     <code>True</code> if the last child should be aligned with its edge point;
   *                  <code>false</code> otherwise.
   */
  public void a(boolean value) {
    this.n = value;
  }

  /**
   * Creates the comparator of this placer.
   */
  public Comparator getComparator() {
    return new SideComparator(this);
  }
}
