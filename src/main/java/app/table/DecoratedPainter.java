package app.table;

import java.awt.Graphics2D;

/**
 *  A painter that paints the background before the content.
 * 
 */
class DecoratedPainter extends CompositePainter {
	/**
	 *  Paints the background, then the content.
	 * 
	 *@param  graphics the graphics context
	 */
	void paint(Graphics2D graphics) {
		// The background goes first so the content is drawn over it.
		paintBackground(graphics);
		paintContent(graphics);
	}
}
