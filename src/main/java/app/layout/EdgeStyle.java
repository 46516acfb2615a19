package app.layout;

import app.geom.BoundingBox;
import app.geom.Size;

/**
 * A model that places node labels.
 */
public interface EdgeStyle {
    /**
     * Returns an oriented box for a label of the given size on the node box.
     */
    BoundingBox getLabelBounds(Size labelSize, NodeBox nodeBox, Object labelModel);
}
