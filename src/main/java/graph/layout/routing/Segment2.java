/*
 * Holds a segment as a start point and an end point with an orientation flag, plus two endpoint
 * slots, a removed mark, a flag and a float min/max pair. Each axis-dependent accessor picks a
 * coordinate by the vertical flag. getLength, getMin and getMax use one axis, and getThickness,
 * getMinCoord and getMaxCoord use the other.
 */
package graph.layout.routing;

import app.geom.Point;
import app.table.Fingerprint;

/**
 * Represents a simple axis-aligned segment in the scene.
 */
class Segment2 {
    public Point start;
    public Point end;
    private Endpoint[] endpoints;
    protected boolean vertical;
    private boolean removed;
    boolean flagged;
    float minValue;
    float maxValue;
    private static final long KEY = Fingerprint.create(-1298250857319304290L, -1961814314261109157L, null).derive(275828589186811L);

    public Segment2(double startX, double startY, double endX, double endY, boolean vertical) {
        // The range starts inverted, with min at the largest float and max at the most negative
        // one, until real values are stored.
        this.minValue = Float.MAX_VALUE;
        this.maxValue = -Float.MAX_VALUE;
        this.start = new Point(startX, startY);
        this.end = new Point(endX, endY);
        // Both endpoint slots stay null until setEndpoints fills them, so the two getters return
        // null before that call.
        this.endpoints = new Endpoint[2];
        this.vertical = vertical;
    }

    public void setEndpoints(Endpoint first, Endpoint second) {
        this.endpoints[0] = first;
        this.endpoints[1] = second;
    }

    public void markRemoved() {
        this.removed = true;
    }

    public Endpoint getFirstEndpoint() {
        return this.endpoints[0];
    }

    public Endpoint getSecondEndpoint() {
        return this.endpoints[1];
    }

    /**
     * When vertical is true this subtracts x values, the same axis getMin and getMax read.
     * Example: start (2,0) and end (7,3) give length 5 and thickness 3.
     */
    public double getLength() {
        return this.vertical ? this.end.x - this.start.x : this.end.y - this.start.y;
    }

    public double getThickness() {
        return this.vertical ? this.end.y - this.start.y : this.end.x - this.start.x;
    }

    public double getMidX() {
        return (this.start.x + this.end.x) / 2.0;
    }

    public double getMidY() {
        return (this.start.y + this.end.y) / 2.0;
    }

    public double getMin() {
        return this.vertical ? this.start.x : this.start.y;
    }

    public double getMax() {
        return this.vertical ? this.end.x : this.end.y;
    }

    public double getMinCoord() {
        return this.vertical ? this.start.y : this.start.x;
    }

    public double getMaxCoord() {
        return this.vertical ? this.end.y : this.end.x;
    }

    public boolean isVertical() {
        return this.vertical;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public String toString() {
        long key = KEY ^ 0x785c33c8851cL;
        // Prints the orientation and then the start and end points, each in parentheses, as in
        // [vertical;(start)(end)].
        return "[" + (this.vertical ? "vertical" : "horizontal") + ";(" + this.start + ")(" + this.end + ")]";
    }
}
