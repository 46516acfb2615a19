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

/**
 * Places each node's children alternately left and right of it, or by the booleans under
 * LEFT_RIGHT_KEY; the last child can be aligned below its edge point.
 */
public class LeftRightTreeLayouter extends AbstractTreeLayouter {

  /**
   User DataProvider key
   to specify on which side
   every child should be placed.
   */
  public static final Object LEFT_RIGHT_KEY = "y.layout.tree.LeftRightPlacer.LEFT_RIGHT_DPKEY";
  /**
   * Defaults: last child aligned, both spacings 20.
   */
  private boolean alignLastChild = true;
  private double horizontalSpacing = 20.0D;
  private double verticalSpacing = 20.0D;

  public LeftRightTreeLayouter() {
    this(Ticket.DEFAULT);
  }

  public LeftRightTreeLayouter(Ticket parentEdgeLayoutMode) {
    super(parentEdgeLayoutMode);
  }

  /**
   Gets the spacing used as margin around the cuts of the child boxes.
   @see #setHorizontalSpacing(double)
   */

  public double getHorizontalSpacing() {
    return horizontalSpacing;
  }

  /**
   Sets the spacing used as margin around the cuts of the child boxes.
   @param horizontalSpacing the spacing, must not be negative.
   @see #getHorizontalSpacing()
   */

  public void setHorizontalSpacing(double horizontalSpacing) {
    // Zero is allowed; a negative spacing throws and keeps the old value.
    if (horizontalSpacing < 0.0D) throw new IllegalArgumentException();
    this.horizontalSpacing = horizontalSpacing;
  }

  /**
   Gets the spacing that keeps a child box away from the boxes placed before it.
   @see #setVerticalSpacing(double)
   */

  public double getVerticalSpacing() {
    return verticalSpacing;
  }

  /**
   Sets the spacing that keeps a child box away from the boxes placed before it.
   @param verticalSpacing the spacing, must not be negative.
   @see #getVerticalSpacing()
   */

  public void setVerticalSpacing(double verticalSpacing) {
    if (verticalSpacing < 0.0D) throw new IllegalArgumentException();
    this.verticalSpacing = verticalSpacing;
  }

  /**
   Convenience method to set the same value for the spacing
   of the super class and both spacings of this class.
   @see #setHorizontalSpacing(double)
   @see #setVerticalSpacing(double)
   */

  public void setMinDistance(double spacing) {
    // The superclass distance also sets the router step to a quarter of it.
    super.setMinDistance(spacing);
    setHorizontalSpacing(spacing);
    setVerticalSpacing(spacing);
  }

  /**
   Assigns a side to every child of the root node.
   */
  public void assignSides(GraphItem rootNode, NodeMap sides) {
    //store the layout graph instance
    graph = rootNode.getGraph();
    // The graph field is cleared in finally, which is why doLayout sets it again after assigning
    // sides.
    try {
      // For a node without out-edges this is -1, so no child counts as last.
      int lastIndex = rootNode.outDegree() - 1;

      int j = 0;
      boolean isLeft = true;
      NodeIntMap nodeMap = graph.getDataProvider(LEFT_RIGHT_KEY);

      for (EdgeInfo adj = rootNode.firstOutEdge(); adj != null; adj = adj.nextOutEdge(), j++) {
        GraphItem child = adj.target();
        // With a data provider each child's own flag decides, and the toggle below is overwritten
        // on the next child.
        if (nodeMap != null) isLeft = nodeMap.getBool(child);

        byte side;
        // Side 0 for the aligned last child, 1 for left, 3 for right.
        if (alignLastChild && (j == lastIndex)) {
          side = 0;
        } else if (isLeft) {
          side = 1;
        } else {
          side = 3;
        }
        // without a data provider the sides alternate
        isLeft = !isLeft;

        sides.set(child, toSide(side));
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
    // doLayout never reaches this, because this class overrides assignSides.
    throw new IllegalStateException("Should not be called");
  }

  /**
   Calculates the box of the node's subtree.
   The children are placed alternately on both sides; if enabled, the last child
   is moved to the position of its edge point.
   */
  protected NodeBox layoutNode(GraphItem node, byte side) {
    // Both calls store into the box map, so the second box replaces the first there; the first
    // becomes the returned subtree box.
    NodeBox myChildbox = createNodeBox(node);

    NodeBox nodeBox = createNodeBox(node);
    // A leaf's subtree box is its own box, with only the end of its in-edge routed.
    if (node.outDegree() == 0)  // a leaf
    {
      routeEdges(node, side, myChildbox);
      return myChildbox;
    }
    EdgeInfo adj = node.firstOutEdge();
    if (adj == null) return myChildbox;

    NodeIntMap nodeMap = graph.getDataProvider(LEFT_RIGHT_KEY);

    //track minimum and maximum coordinates of the edge points
    double minY = Double.POSITIVE_INFINITY;
    double minX = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY;

    // The extent of the edge points sets the lines children align against and the bounds of the
    // subtree box.
    for (EdgeInfo edge = adj; edge != null; edge = edge.nextOutEdge()) {
      Point edgePoint = getEdgePoint(edge);
      if (minY > edgePoint.getY()) minY = edgePoint.getY();
      if (minX > edgePoint.getX()) minX = edgePoint.getX();
      if (maxX < edgePoint.getX()) maxX = edgePoint.getX();
    }
    // Both contours start unbounded at the node's depth and grow as children on their side are
    // added.
    Interval leftContour = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, nodeBox.getDepth());
    Interval rightContour = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, nodeBox.getDepth());
    // Left children align left of the leftmost edge point, and right children right of the
    // rightmost.
    Interval leftLine = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, minX);
    Interval rightLine = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, maxX);

    double maxChildDepth = Double.NEGATIVE_INFINITY;

    boolean isLeft = true;
    int lastIndex = node.outDegree() - 1;
    int j = 0;

    NodeCursor cursor = node.outEdges();
    while (cursor.ok()) {
      EdgeInfo adjacent = cursor.edge();

      GraphItem child = adjacent.target();
      if (nodeMap != null) {
        // The provider's flag overrides the alternation for every child.
        isLeft = nodeMap.getBool(child);
      }

      NodeBox childBox = getNodeBox(child);

      // The aligned last child is measured against both contours, since either side may reach over
      // it.
      if (alignLastChild && (j == lastIndex)) {
        //align the last child with its edge point
        double dx = getEdgePoint(adjacent).getX() - childBox.getPosition();
        //move the childBox
        childBox.moveBy(dx, 0);

        Interval cb = rightContour.copy(false, false);
        cb.grow(horizontalSpacing, horizontalSpacing, true);
        Interval ecb = leftContour.copy(false, false);
        ecb.grow(horizontalSpacing, horizontalSpacing, true);


        // Shifted by the smaller gap to the widened contours, less the vertical spacing.
        childBox.shiftDepth(Math.min(ecb.distanceTo(childBox.getContour(0)), cb.distanceTo(childBox.getContour(0))) - verticalSpacing);

        PortAssignment rootDock = createPortAssignment(adjacent, childBox);

        childBox.commit();
        rootDock.route();
      } else if (isLeft) {
        childBox.alignLeftOf(leftLine, horizontalSpacing);

        PortAssignment childDock = createPortAssignment(adjacent, childBox);
        // Left children dock with a vertical segment, right children with a horizontal one.
        childDock.addVertical(0);
        childBox.commit();

        Interval cb = leftContour.copy(false, false);
        cb.grow(horizontalSpacing, horizontalSpacing, true);

        childBox.keepBelow(cb, verticalSpacing);
        childDock.route();

        // Only the left contour grows here, so the next left child is kept below this one.
        childBox.addBottomToContour(leftContour);
        // The toggle matters only without a data provider.
        isLeft = !isLeft;
      } else {
        childBox.alignRightOf(rightLine, horizontalSpacing);

        PortAssignment childDock = createPortAssignment(adjacent, childBox);
        childDock.addHorizontal(0);
        childBox.commit();

        Interval cb = rightContour.copy(false, false);
        cb.grow(horizontalSpacing, horizontalSpacing, true);

        childBox.keepBelow(cb, verticalSpacing);
        childDock.route();

        childBox.addBottomToContour(rightContour);
        isLeft = !isLeft;
      }
      //calculate the maximum length of child boxes
      double childDepth = childBox.getDepth();
      maxChildDepth = Math.max(maxChildDepth, childDepth);
      //add to myChildbox
      myChildbox.add(childBox);
      j++;

      //advance the iterator
      cursor.next();
    }
    //set the size and position of the child box
    myChildbox.setBounds(minX, minY, (maxX - minX), (maxChildDepth - minY));

    // The bounds span the edge points across, and run from the topmost edge point to the deepest
    // child. Points at x -10 and 10 with top y 5 and a deepest child at 65 give width 20 and
    // height 60.
    routeEdges(node, side, myChildbox);
    return myChildbox;
  }

  /**
   Sets the borders of the node's box depending on the side
   of the node and on its dock.
   */
  private void routeEdges(GraphItem node, byte side, NodeBox box) {
    // A root has no in-edge to route; doLayout commits its box instead.
    if (node.firstInEdge() == null)
    {
      return;
    }

    PortPlacement nodeDock = getPortPlacement(node);
    EdgeRouter router = createEdgeRouter(node, box);

    // This class assigns only sides 0, 1 and 3; side 2 comes only from other assignments.
    switch (side) {
      case 0: {
        // Dock sides without a case add no moves.
        switch (nodeDock.getSide()) {
          case 2: {
            router.goStraight(0, true);
            router.turnLeft(0, true);
          }
          break;
          case 4: {
            router.turnLeft(0, true);
          }
          break;
          case 8: {
            router.turnRight(0, true);
          }
          break;
        }
      }
      break;

      case 1: {
        switch (nodeDock.getSide()) {
          case 1: {
            router.turnBack(0, true);
          }
          break;
          case 2: {
            router.goStraight(0, true);
          }
          break;
          case 8: {
            router.turnRight(0, true);
            router.turnBack(1, true);
          }
          break;
        }
      }
      break;
      case 2: {
        switch (nodeDock.getSide()) {
          case 1: {
            router.turnBack(0, true);
            router.turnRight(1, true);
          }
          break;
          case 2: {
            router.goStraight(0, true);
            router.turnLeft(1, true);
          }
          break;
          case 8: {
            router.turnRight(1, true);
          }
          break;
          default: {
            router.turnLeft(1, true);
          }
          break;
        }
      }
      break;
      case 3: {
        switch (nodeDock.getSide()) {
          case 1: {
            router.turnBack(0, true);
          }
          break;
          case 2: {
            router.goStraight(0, true);
          }
          break;
          case 4: {
            router.turnLeft(0, true);
            router.turnBack(0, true);
          }
          break;
        }
      }
      break;
    }

    // Committed even when no move was added.
    box.commit();
  }


  /**
   * Get state of alignment for the last child.
   * @return      <code>True</code> if the last child should be aligned with its edge point;
   *              <code>false</code> otherwise.
   */
  public boolean isAlignLastChild() {
    return alignLastChild;
  }

  /**
   * Set state of alignment for the last child.
   * Defaults to <code>true</code>.
   * @param value     <code>True</code> if the last child should be aligned with its edge point;
   *                  <code>false</code> otherwise.
   */
  public void setAlignLastChild(boolean value) {
    this.alignLastChild = value;
  }

  /**
   * Creates the comparator of this placer.
   */
  public Comparator getComparator() {
    // Out-edges are sorted with this comparator before any sides are assigned.
    return new SideComparator(this);
  }
}
