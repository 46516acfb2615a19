package app.table;

import app.geom.BoundingBox;

/**
 * Something laid out in a box.
 */
public interface LayoutInfo {
    /**
     * NodeRealizer returns its own box here, not a copy.
     */
    BoundingBox getBox();
}
