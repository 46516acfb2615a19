package b.c.b;

import app.geom.Point;

/**
 * A bend point of an edge, relative to the frame of the parent box.
 */
class PointAnchor {
  final Point point;

  PointAnchor(Point point) {
    // The point is kept without a copy, and the route reads it each time it is built.
    this.point = point;
  }
}
