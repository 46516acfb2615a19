package app.table;

import java.awt.geom.Rectangle2D;

/**
 * <code>BoundsVisitor</code> is an interface for visiting the bounds of a
 * graph.
 * 
 */
public interface BoundsVisitor {
	/**
	 * Visits the bounds of the specified graph.
	 */
	void visit(Graph dataItem, Rectangle2D bounds);
}
