package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class DiagramElementView extends GraphView implements Paintable {

	/**
	 * Draws this view.
	 */
	public void paint(Graphics2D gfx) {
		// The element is drawn before its label, so the label paints on top.
		painterFor(getElement()).draw(gfx);
		labelPainterFor(getLabel()).draw(gfx);
	}

	/**
	 * Returns the bounding box.
	 * @see #computeBounds()
	 */
	public Rectangle getBounds() {
		return computeBounds();
	}
}
