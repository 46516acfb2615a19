/*
 * Holds the model, parameter and bounds of one node label. getBounds hands out the stored
 * RectangleD itself, whose fields are public, so changes to it show in later getBox results.
 * getBox copies the values into a new box anchored at the lower-left corner.
 */
package app.layout;

import app.geom.BoundingBox;
import app.geom.RectangleD;

/**
 * A node label: its bounds, its label model and its model parameter.
 */
public class NodeLabelLayout {
    private final EdgeStyle labelModel;
    private final Object modelParameter;
    private final RectangleD bounds;

    public NodeLabelLayout(EdgeStyle labelModel, Object modelParameter, RectangleD bounds) {
        this.labelModel = labelModel;
        this.modelParameter = modelParameter;
        this.bounds = bounds;
    }

    public EdgeStyle getLabelModel() {
        return labelModel;
    }

    public Object getModelParameter() {
        return modelParameter;
    }

    public RectangleD getBounds() {
        return bounds;
    }

    public BoundingBox getBox() {
        return new BoundingBox(bounds);
    }
}
