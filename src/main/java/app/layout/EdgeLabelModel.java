package app.layout;

import app.geom.BoundingBox;
import app.geom.Point;
import app.geom.Size;

/**
 * Places an edge label centred on the straight line between the end points of the edge; the
 * model parameter is the ratio along that line, 0.5 unless a number is given.
 */
public class EdgeLabelModel {
    public BoundingBox getLabelBounds(Size labelSize, EdgeLayout edge, NodeBox source, NodeBox target, Object parameter) {
        double ratio = parameter instanceof Number ? ((Number) parameter).doubleValue() : 0.5;
        // End points are offsets from the node centres, so each centre is added back.
        double sx = source.getX() + source.getWidth() * 0.5 + edge.getSourcePoint().x;
        double sy = source.getY() + source.getHeight() * 0.5 + edge.getSourcePoint().y;
        double tx = target.getX() + target.getWidth() * 0.5 + edge.getTargetPoint().x;
        double ty = target.getY() + target.getHeight() * 0.5 + edge.getTargetPoint().y;
        // Ratio 0 gives the source point and 1 the target; values outside 0 to 1 reach past the
        // ends.
        double cx = sx + (tx - sx) * ratio;
        double cy = sy + (ty - sy) * ratio;
        // The anchor is the lower-left corner: half a width left of and half a height below the
        // centre.
        return new BoundingBox(new Point(cx - labelSize.getWidth() * 0.5, cy + labelSize.getHeight() * 0.5), labelSize);
    }
}
