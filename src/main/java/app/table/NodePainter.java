package app.table;

import java.awt.Graphics2D;

/**
 *  Provides an method to paint a node.
 */
public interface NodePainter {
	/**
	 *  Paint the node.
	 *
	 *@param  node the node to paint
	 *@param  g2d  the graphics context
	 */
	public void paint(Cell node, Graphics2D g2d);
}
