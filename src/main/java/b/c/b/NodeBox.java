package b.c.b;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import app.layout.Endpoint;
import app.layout.EdgeLayout;
import app.geom.Point;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import diagram.geom.Interval;

/**
 * The box of a subtree. Its frame lies at position x (the sibling axis) and depth y in the
 * frame of the parent box; its node is centred on x = 0 of its own frame, its top at the depth
 * offset. The boxes of the children of the node lie in this frame. The outline, one rectangle
 * per node of the subtree and one per segment of its edges, is kept in the own frame: a new box
 * holds its node alone, normalize and commit add the boxes of the children and the routes to them.
 */
class NodeBox {
  private final AbstractTreeLayouter context;
  final GraphItem node;
  final double width;
  final double height;
  private double x;
  private double y;
  private double depthOffset;
  private boolean placed;
  // the gap kept above the box when it was placed, and whether its connector reaches its parent
  double gap;
  boolean reachesParent;
  /**
   * Each rectangle is {min x, min y, max x, max y} in the own frame. Entry 0 is always the node's
   * rectangle, and setDepthOffset overwrites it in place.
   */
  private ArrayList outline = new ArrayList();
  private final Interval addedContour = new Interval(0.0);
  private Interval extent;
  private double[] area;
  PortAssignment route;
  EdgeRouter router;

  NodeBox(AbstractTreeLayouter context, NodeInfo info) {
    this.context = context;
    this.node = info.node;
    this.width = info.width;
    this.height = info.height;
    outline.add(nodeRect());
  }

  private double[] nodeRect() {
    return new double[] {-width / 2, depthOffset, width / 2, depthOffset + height};
  }

  /**
   * Places a child that was not placed yet below the node, right of the children added before
   * and at least the spacing away from them.
   */
  void add(NodeBox child) {
    if (!child.placed) {
      // The child's frame starts minDistance below the node's bottom, and gap records that
      // distance for the crossing of the child's route.
      child.y = nodeBottom() + context.minDistance;
      child.gap = context.minDistance;
      // Work on a copy so the contour of the children added so far stays unwidened for the next
      // add. Widening each depth range by minDistance on both sides makes children that only come
      // within minDistance in depth keep apart sideways too.
      Interval near = addedContour.copy(false, false);
      near.grow(context.minDistance, context.minDistance, true);
      child.keepDistance(near, context.minDistance);
      // Only the child's right side enters the contour, so the next child lands to its right.
      child.addToContour(addedContour);
    }
  }

  AbstractTreeLayouter context() {
    return context;
  }

  /**
   * Returns the depth of the bottom of the node in the own frame.
   */
  double nodeBottom() {
    return depthOffset + height;
  }

  void moveBy(double dx, double dy) {
    x += dx;
    y += dy;
    placed = true;
  }

  /**
   * Places the box so that its right side lies gap left of the value of the line.
   */
  void alignLeftOf(Interval line, double gap) {
    x = line.getValue() - gap - getBounds(0, 0).getMaxX();
    placed = true;
  }

  /**
   * Places the box so that its left side lies gap right of the value of the line.
   */
  void alignRightOf(Interval line, double gap) {
    x = line.getValue() + gap - getBounds(0, 0).getMinX();
    placed = true;
  }

  /**
   * Moves the box down until it keeps gap below the contour, a depth per position range,
   * wherever their positions overlap or touch; the route across to the box keeps half of it.
   */
  void keepBelow(Interval contour, double gap) {
    this.gap = gap;
    // needed starts at 0, so the box only ever moves down. Where nothing overlaps, maxOver gives
    // -Double.MAX_VALUE, which leaves needed at 0.
    double needed = 0;
    for (int i = 0; i < outline.size(); i++) {
      double[] r = (double[]) outline.get(i);
      needed = Math.max(needed, contour.maxOver(x + r[0], x + r[2]) + gap - (y + r[1]));
    }
    // Route segments are already in the parent's frame, unlike the outline, so x and y are not
    // added. They are computed from the position before the move.
    ArrayList segments = route != null ? route.segments() : new ArrayList();
    for (int i = 0; i < segments.size(); i++) {
      double[] r = (double[]) segments.get(i);
      // Only horizontal segments count, and they keep half the gap.
      if (r[1] == r[3]) {
        needed = Math.max(needed, contour.maxOver(r[0], r[2]) + gap / 2 - r[1]);
      }
    }
    y += needed;
    placed = true;
  }

  /**
   * Adds the bottom side of the outline to the contour, a depth per position range.
   */
  void addBottomToContour(Interval contour) {
    for (int i = 0; i < outline.size(); i++) {
      double[] r = (double[]) outline.get(i);
      contour.extend(x + r[0], x + r[2], y + r[3]);
    }
  }

  /**
   * Moves the box towards lower depths by d.
   */
  void shiftDepth(double d) {
    y -= d;
    placed = true;
  }

  /**
   * Adds the area at x, y of the given size, in the own frame, to the outline.
   */
  void setBounds(double x, double y, double w, double h) {
    area = new double[] {x, y, x + w, y + h};
    normalize();
  }

  void commit() {
    normalize();
  }

  /**
   * Rebuilds the outline from the node, the boxes of its children and the routes to them.
   */
  void normalize() {
    // The outline is rebuilt from scratch, so repeated calls add no duplicates. The node comes
    // first so that entry 0 stays its rectangle for setDepthOffset.
    ArrayList rects = new ArrayList();
    rects.add(nodeRect());
    if (area != null) {
      rects.add(area);
    }
    for (EdgeInfo e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      NodeBox child = context.getNodeBox(e.target());
      // child != this skips an edge from the node to itself.
      if (child != null && child != this) {
        for (int i = 0; i < child.outline.size(); i++) {
          double[] r = (double[]) child.outline.get(i);
          // Child rectangles move from the child's frame into this one by its x and y. Route
          // segments are in this frame already.
          rects.add(new double[] {r[0] + child.x, r[1] + child.y, r[2] + child.x, r[3] + child.y});
        }
        if (child.route != null) {
          rects.addAll(child.route.segments());
        }
      }
    }
    outline = rects;
  }

  /**
   * Returns the depth of the highest top among the nodes of the children, in the own frame.
   */
  double childrenTop() {
    // With no child boxes this stays Double.MAX_VALUE.
    double top = Double.MAX_VALUE;
    for (EdgeInfo e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      NodeBox child = context.getNodeBox(e.target());
      if (child != null && child != this) {
        top = Math.min(top, child.getConnectorOffset());
      }
    }
    return top;
  }

  /**
   * Sets the value of the interval to the depth of this box plus d.
   */
  void attach(Interval iv, double d) {
    iv.setValue(getDepth() + d);
    placed = true;
  }

  /**
   * Places the box gap below the depth that the interval carries.
   */
  void alignTo(Interval iv, double gap) {
    y = iv.getValue() + gap;
    this.gap = gap;
    placed = true;
  }

  /**
   * Moves the box towards higher positions until it keeps gap from the contour wherever their
   * depths overlap or touch.
   */
  void keepDistance(Interval contour, double gap) {
    double needed = 0;
    for (int i = 0; i < outline.size(); i++) {
      double[] r = (double[]) outline.get(i);
      needed = Math.max(needed, contour.maxOver(y + r[1], y + r[3]) + gap - (x + r[0]));
    }
    x += needed;
    placed = true;
  }

  /**
   * Moves the box towards lower positions by dx.
   */
  void shift(double dx) {
    x -= dx;
    placed = true;
  }

  double getPosition() {
    return x;
  }

  /**
   * Adds the right side of the outline to the contour.
   */
  void addToContour(Interval contour) {
    for (int i = 0; i < outline.size(); i++) {
      double[] r = (double[]) outline.get(i);
      contour.extend(y + r[1], y + r[3], x + r[2]);
    }
  }

  /**
   * Adds the connector of the box, from depth 0 down to the node, to the interval; the route to
   * the box then crosses over below its parent.
   */
  void mergeConnector(Interval iv) {
    iv.extend(0, getConnectorOffset(), x);
    reachesParent = true;
  }

  /**
   * Returns the outline on the given side: 0 the top and 2 the bottom, a depth per position
   * range; 3 the left and 1 the right side, a position per depth range.
   */
  Interval getContour(int side) {
    // The interval's own value is the box's position x.
    Interval contour = new Interval(x);
    for (int i = 0; i < outline.size(); i++) {
      double[] r = (double[]) outline.get(i);
      if (side % 2 == 0) {
        contour.extend(x + r[0], x + r[2], y + (side == 0 ? r[1] : r[3]));
      } else {
        contour.extend(y + r[1], y + r[3], x + (side == 3 ? r[0] : r[2]));
      }
    }
    return contour;
  }

  /**
   * Returns the depth of the bottom of the subtree.
   */
  double getDepth() {
    // getBounds(0, 0) is the subtree's extent in the own frame. It is never null, since the
    // outline always holds the node's rectangle. Adding y gives the bottom in the parent's frame.
    return y + getBounds(0, 0).getMaxY();
  }

  double getTotalDepth() {
    return getBounds(0, 0).getHeight();
  }

  /**
   * This covers the node only, not the subtree.
   */
  double getMinX() {
    return x - width / 2;
  }

  double getMaxX() {
    return x + width / 2;
  }

  void setExtent(Interval extent) {
    this.extent = extent;
  }

  void setDepthOffset(double d) {
    depthOffset = d;
    // Entry 0 of the outline is the node's rectangle, so only that entry is replaced.
    outline.set(0, nodeRect());
  }

  /**
   * Returns the depth where the connector reaches the node.
   */
  double getConnectorOffset() {
    return y + depthOffset;
  }

  double getOriginY() {
    return y;
  }

  Rectangle2D getBounds() {
    return getBounds(x, y);
  }

  private Rectangle2D getBounds(double dx, double dy) {
    Rectangle2D bounds = null;
    for (int i = 0; i < outline.size(); i++) {
      double[] r = (double[]) outline.get(i);
      Rectangle2D.Double rect = new Rectangle2D.Double(dx + r[0], dy + r[1], r[2] - r[0], r[3] - r[1]);
      if (bounds == null) {
        bounds = rect;
      } else {
        bounds.add(rect);
      }
    }
    return bounds;
  }

  /**
   * Writes the subtree into the graph, taking the frame of the parent as the graph's.
   */
  void applyTo(Endpoint graph) {
    apply(graph, 0, 0);
  }

  private void apply(Endpoint graph, double ox, double oy) {
    // fx and fy sum the positions of all ancestor boxes, which gives graph coordinates. The
    // location is the node's top-left corner.
    double fx = ox + x;
    double fy = oy + y;
    graph.setLocation(node, new Point(fx - width / 2, fy + depthOffset));
    for (EdgeInfo e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      NodeBox child = context.getNodeBox(e.target());
      if (child != null) {
        child.apply(graph, fx, fy);
        child.writeInEdge(graph, e, fx, fy, this);
      }
    }
  }

  /**
   * Writes the route of the in-edge from the bottom of the parent to this node.
   */
  private void writeInEdge(Endpoint graph, EdgeInfo e, double px, double py, NodeBox parent) {
    // Without a route, a straight-down assignment is made. Its constructor stores it as this box's
    // route, so it is kept afterwards.
    ArrayList points = (route != null ? route : new PortAssignment(parent, e, this)).points();
    Point source = (Point) points.get(0);
    Point target = (Point) points.get(points.size() - 1);
    EdgeLayout layout = graph.getEdgeLayout(e);
    layout.clear();
    // The end points are relative to the node centres. The source is at the bottom of the parent.
    // The target is found by taking this box's position and the node's centre depth off the
    // route's last point.
    layout.addLast(new Point(source.x, parent.height / 2));
    layout.addFirst(new Point(target.x - x, target.y - y - depthOffset - height / 2));
    // Only the interior points are bends, and the parent's origin px, py moves them into graph
    // coordinates.
    for (int i = 1; i < points.size() - 1; i++) {
      Point p = (Point) points.get(i);
      layout.addPoint(px + p.x, py + p.y);
    }
  }
}
