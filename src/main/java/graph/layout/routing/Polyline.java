package graph.layout.routing;

import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import app.geom.Point;

/**
 * A line of the scene and the points added on it.
 */
class Polyline {
    private final Line2D line;
    private final ArrayList points = new ArrayList();

    Polyline(Line2D line) {
        // The line is kept as given.
        this.line = line;
    }

    Line2D getLine() {
        return line;
    }

    void addPoint(Point p) {
        points.add(p);
    }

    List getPoints() {
        // This returns the live list, so changes made by the caller show here.
        return points;
    }
}
