package b.c.b;

import java.util.ArrayList;

import app.geom.Point;
import app.reflect.EdgeInfo;

/**
 * The route of an edge from the port at the bottom of its parent down to a child box. The
 * segments are counted from the child: segment 0 reaches it. A vertical segment 0 reaches the top
 * of the child, after the route has crossed over midway in the gap kept above the child, or
 * midway below the parent when the connector of the child reaches up to it; a horizontal one
 * reaches the side of the child that faces the port, at the height of its centre. A route through
 * added points heads for them in order and reaches the child from above: a segment given to
 * addVertical or addHorizontal keeps the position or the depth of the point before it, and the
 * route never rises.
 */
class PortAssignment {
  private final NodeBox parent;
  private final NodeBox box;
  private final ArrayList points = new ArrayList();
  private final ArrayList vertical = new ArrayList();
  private final ArrayList horizontal = new ArrayList();
  private boolean throughPoints;

  PortAssignment(NodeBox parent, EdgeInfo edge, NodeBox box) {
    this.parent = parent;
    this.box = box;
    // The assignment registers itself at once, so the newest assignment made for a box is its
    // route.
    box.route = this;
  }

  void addVertical(int segment) {
    vertical.add(Integer.valueOf(segment));
  }

  void addHorizontal(int segment) {
    horizontal.add(Integer.valueOf(segment));
  }

  void addPoint(PointAnchor p) {
    points.add(p);
  }

  void route() {
    throughPoints = false;
    box.route = this;
  }

  void routeWithPoints() {
    throughPoints = true;
    box.route = this;
  }

  /**
   * Returns the port of the edge at the parent, in the frame of the parent box.
   */
  Point getAnchor() {
    return new Point(0, parent.nodeBottom());
  }

  /**
   * Returns the route from the port at the parent to the port at the child, in the frame of the
   * parent box.
   */
  ArrayList points() {
    Point source = getAnchor();
    Point target = new Point(box.getPosition(), box.getConnectorOffset());
    ArrayList route = new ArrayList();
    route.add(source);
    if (throughPoints) {
      Point current = source;
      for (int i = 0; i < points.size(); i++) {
        Point p = ((PointAnchor) points.get(i)).point;
        // Segments are numbered from the child: three points get 3, 2 and 1, and segment 0 is the
        // last leg to the target.
        Integer segment = Integer.valueOf(points.size() - i);
        double x = vertical.contains(segment) ? current.x : p.x;
        // Math.max keeps the route from rising.
        double y = horizontal.contains(segment) ? current.y : Math.max(p.y, current.y);
        // Each point is reached by a vertical step at the current position, then a horizontal
        // step.
        route.add(new Point(current.x, y));
        current = new Point(x, y);
        route.add(current);
      }
      // After the points, the route goes across to the child's position, then down to its top.
      route.add(new Point(target.x, current.y));
    } else if (horizontal.contains(Integer.valueOf(0))) {
      // The route ends on the side facing the port, so a child left of the port is reached on its
      // right side.
      double side = box.getPosition() < source.x ? box.width / 2 : -box.width / 2;
      target = new Point(box.getPosition() + side, box.getConnectorOffset() + box.height / 2);
      route.add(new Point(source.x, target.y));
    } else {
      // The route crosses over midway between the port and the highest child top, or else half the
      // kept gap above this child.
      double y = box.reachesParent ? (source.y + parent.childrenTop()) / 2 : target.y - box.gap / 2;
      route.add(new Point(source.x, y));
      route.add(new Point(target.x, y));
    }
    if (box.router != null) {
      // Router bends come after the crossing and before the target.
      route.addAll(box.router.bends(target));
    }
    route.add(target);
    // a point where the route goes on straight or turns back is no bend
    for (int i = route.size() - 2; i > 0; i--) {
      Point a = (Point) route.get(i - 1);
      Point b = (Point) route.get(i);
      Point c = (Point) route.get(i + 1);
      if (a.x == b.x && b.x == c.x || a.y == b.y && b.y == c.y) {
        route.remove(i);
      }
    }
    return route;
  }

  /**
   * Returns the segments of the route as rectangles: minimum x and y, then maximum x and y.
   */
  ArrayList segments() {
    ArrayList points = points();
    ArrayList segments = new ArrayList();
    for (int i = 1; i < points.size(); i++) {
      Point p = (Point) points.get(i - 1);
      Point q = (Point) points.get(i);
      // An axis-parallel segment becomes a rectangle of zero width or zero height.
      segments.add(new double[] {Math.min(p.x, q.x), Math.min(p.y, q.y), Math.max(p.x, q.x), Math.max(p.y, q.y)});
    }
    return segments;
  }
}
