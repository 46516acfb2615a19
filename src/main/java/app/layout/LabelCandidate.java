/*
 * Holds one candidate place of a node label: upper-left position, size, model parameter, owning
 * NodeLabelLayout and an internal flag. Only position and parameter have getters, so size, owner
 * and flag cannot be read from outside.
 */
package app.layout;

import app.geom.Point;
import app.geom.Size;

/**
 * A candidate place of a label: upper-left position, size and model parameter.
 */
public class LabelCandidate {
    private final Point position;
    private final Size size;
    private final Object parameter;
    private final NodeLabelLayout owner;
    private final boolean internal;

    public LabelCandidate(Point position, Size size, Object parameter, NodeLabelLayout owner, boolean internal) {
        this.position = position;
        this.size = size;
        this.parameter = parameter;
        this.owner = owner;
        this.internal = internal;
    }

    public Point getPosition() {
        return position;
    }

    public Object getParameter() {
        return parameter;
    }
}
