package b.c.b;

import java.util.ArrayList;

import app.geom.Point;
import app.reflect.EdgeInfo;

/**
 * The route of an edge from its parent to a child box: either through the added points, or
 * down, across and down again. The segments whose index is given to addVertical or
 * addHorizontal are made to run that way.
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
   * Returns the bends from source to target; the points are given in the frame at px, py.
   */
  ArrayList bends(Point source, Point target, double px, double py) {
    ArrayList route = new ArrayList();
    route.add(source);
    if (throughPoints) {
      for (int i = 0; i < points.size(); i++) {
        Point p = ((PointAnchor) points.get(i)).point;
        route.add(new Point(px + p.x, py + p.y));
      }
    } else if (source.x != target.x) {
      double middle = (source.y + target.y) / 2;
      route.add(new Point(source.x, middle));
      route.add(new Point(target.x, middle));
    }
    route.add(target);
    ArrayList bends = new ArrayList();
    for (int i = 1; i < route.size(); i++) {
      Point from = (Point) route.get(i - 1);
      Point to = (Point) route.get(i);
      Integer segment = Integer.valueOf(i - 1);
      if (from.x != to.x && from.y != to.y) {
        if (vertical.contains(segment)) {
          bends.add(new Point(from.x, to.y));
        } else if (horizontal.contains(segment)) {
          bends.add(new Point(to.x, from.y));
        }
      }
      if (i < route.size() - 1) {
        bends.add(to);
      }
    }
    return bends;
  }
}
