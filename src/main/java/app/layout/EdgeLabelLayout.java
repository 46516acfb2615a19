/*
 * Holds the label model, model parameter and bounds of one edge label. getBox builds a new
 * axis-parallel BoundingBox on every call, anchored at the lower-left corner of the bounds. The
 * box copies the values, so later changes to the bounds leave boxes already returned unchanged.
 */
package app.layout;

import app.geom.BoundingBox;
import app.geom.RectangleD;

/**
 * An edge label: its bounds, its label model and its model parameter.
 */
public class EdgeLabelLayout {
    private final EdgeLabelModel labelModel;
    private final Object modelParameter;
    private final RectangleD bounds;

    public EdgeLabelLayout(EdgeLabelModel labelModel, Object modelParameter, RectangleD bounds) {
        this.labelModel = labelModel;
        this.modelParameter = modelParameter;
        this.bounds = bounds;
    }

    public EdgeLabelModel getLabelModel() {
        return labelModel;
    }

    public Object getModelParameter() {
        return modelParameter;
    }

    public BoundingBox getBox() {
        return new BoundingBox(bounds);
    }
}
