package app.layout.organic;

import app.geom.Point;
import app.layout.Endpoint;
import app.layout.NodeBox;
import app.layout.group.GroupBoundsCalculator;
import app.reflect.GraphItem;
import app.reflect.GraphView;
import app.reflect.ItemCursor;
import app.reflect.NodeIntMap;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Extends the group bounds calculator so that the computed
 * bounds are elliptic instead of rectangular.
 */
public class EllipticalGroupBounds extends GroupBoundsCalculator {
	/**
	 * Key used to get a NodeIntMap from the graph that maps
	 * nodes to their associated ShapePointProvider instances.
	 */
	public static final Object SHAPE_POINT_PROVIDER_DPKEY =
	"y.layout.organic.EllipticalGroupBoundsCalculator#SHAPE_POINT_PROVIDER_DPKEY";

	public Rectangle2D calculateBounds(final Endpoint graph, final GraphItem item, final GraphView children) {
		final boolean is_debug = Flags.singleStep;

		//calculate bounds as a rectangle
		final NodeIntMap shapePointProvider = graph.getDataProvider(SHAPE_POINT_PROVIDER_DPKEY);
		// The rectangle supplies only the center; the returned bounds come from the ellipse.
		final Rectangle2D rect = super.calculateBounds(graph, item, children);

		//create the new Ellipse, which is just a 2D shape, not a node.

		//get the center
		final double centerX = rect.getCenterX();
		final double centerY = rect.getCenterY();
		//initially a dot that will be grown as necessary
		final Ellipse2D.Double ellipse = new Ellipse2D.Double(centerX, centerY, 1.0d, 1.0d);

		// The ellipse starts at 1 by 1, with its upper-left corner, not its center, at the
		// rectangle center.
		ItemCursor itNodes = children.nodes();

		while(itNodes.ok()) {
			//try to get the ShapePointProvider for the current node from the
			//node (data) map of the graph
			ShapePointProvider spp = shapePointProvider != null ?
					(ShapePointProvider)shapePointProvider.get(itNodes.node())
					: null;

					//if there was a shape provider for the current node
					if(spp != null){
						final List pointList = spp.getShapePoints(graph, itNodes.node());
						// A node with shape points contributes only those points. A null or empty
						// list falls back to the four corners of its box.
						if(pointList != null && !pointList.isEmpty()){
							//if there are points provided by the shape provider then
							//each point is used until the end of the list is reached
							for(int i = 0; i < pointList.size(); i++) {
								final Point shapePoint = (Point)pointList.get(i);
								expandToInclude(ellipse, shapePoint.x, shapePoint.y);
								if (is_debug) {
									return finalizeBounds(graph, item, children, ellipse.getBounds2D());
								}
							}
							//only the shape points are used for this node,
							//so the next node can directly be handled
							itNodes.next();
							continue;
						}
					}

					//Grab the current node
					NodeBox box = graph.getNodeBox(itNodes.node());

					//otherwise the bounding box of the node has to be included
					//in the group bounds
					expandToInclude(ellipse, box.getX(), box.getY());
					expandToInclude(ellipse, box.getX() + box.getWidth(), box.getY());
					expandToInclude(ellipse, box.getX(), box.getY() + box.getHeight());
					expandToInclude(ellipse, box.getX() + box.getWidth(), box.getY() + box.getHeight());
					itNodes.next();
					if (is_debug) {
						return finalizeBounds(graph, item, children, ellipse.getBounds2D());
					}
		}

		return finalizeBounds(graph, item, children, ellipse.getBounds2D());
	}

	/**
	 * Expands an ellipse if the given point is not inside the ellipse.
	 * @param ellipse the ellipse to expand
	 * @param x the x value of the point to include into the ellipse
	 * @param y the y value of the point to include into the ellipse
	 */
	void expandToInclude(final Ellipse2D.Double ellipse, final double x, final double y) {
		// Points already inside leave the ellipse unchanged.
		if(!ellipse.contains(x,y)) {
			//determine the half with and height of the elliptic bounds
			final double semiMajorAxis = ellipse.getWidth() / 2.0d;
			final double semiMinorAxis = ellipse.getHeight() / 2.0d;
			//get the center of the elliptic bounds
			final double centerX = ellipse.getCenterX();
			final double centerY = ellipse.getCenterY();
			//get a vector pointing from the ellipse center to the point in question
			//with its components divided by the semi axes
			final double scaledX = (x - centerX) / semiMajorAxis;
			final double scaledY = (y - centerY) / semiMinorAxis;

			//calculate the length of the scaled vector
			final double scaledLength = Math.sqrt(scaledX * scaledX + scaledY * scaledY);

			//the amount by which each semi axis has to grow
			final double growX = (scaledLength - 1.0) * semiMajorAxis;
			// Each semi axis grows by (scaledLength - 1) times itself. The ellipse is scaled about
			// its center until the point lies on it. For example, a radius-1 circle at the origin
			// and the point (3, 0) give scaledLength 3 and growth 2, which makes a radius-3 circle.
			final double growY = (scaledLength - 1.0) * semiMinorAxis;

			//build a new ellipse by enlarging the old one.
			ellipse.setFrame(
					ellipse.getX() - growX,
					ellipse.getY() - growY,
					ellipse.getWidth() + (2.0 * growX),
					ellipse.getHeight() + (2.0 * growY));
		}
	}
}
