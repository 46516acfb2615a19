package app.table;

import java.awt.geom.Rectangle2D;

import app.geom.Point;
import app.geom.RectangleD;
import app.reflect.GraphItem;
import app.reflect.GraphModel;
import app.reflect.ItemCursor;
import app.reflect.NodeCursor;

/**
 * Options for painting the selected and hovered item of a view.
 */
public class ViewOptions implements app.anim.Animation {
	/** The default delay time in milliseconds. */
	private static final long DEFAULT_DELAY = 300;
	/**
	 * The same default applies to both enabled and visible.
	 */
	private static final boolean DEFAULT_ENABLED = true;
	private static final boolean DEFAULT_ANIMATED = true;

	/** The selected item. */
	private GraphItem selection;

	/** Flag whether the hovered item is painted. */
	private boolean hovered;

	/** Dirty flag. */
	private boolean dirty;

	/** Value of hover delay. */
	private long delay = DEFAULT_DELAY;

	/** Whether the renderer is enabled. */
	private boolean enabled = DEFAULT_ENABLED;
	/** Whether the hoverable pieces should be visible. */
	private boolean visible = DEFAULT_ENABLED;
	/** Whether the hoverable pieces should the animated. */
	private boolean animated = DEFAULT_ANIMATED;

	/** The renderer component. */
	private HoverRenderer renderer;

	/**
	 * <<constructor>> Default constructor for this class.
	 */
	public ViewOptions() {
	}

	/**
	 * <<constructor>> Creates a new painting options helper for the specified
	 * view.
	 * 
	 * @param view
	 *            the view to paint
	 * @param layout
	 *            the layout data of the graph
	 */
	public ViewOptions(final EditorContext view, final app.layout.GraphLayout layout) {
		// The renderer is created with the current field values. It is not started until
		// startRenderer is called.
		attach(view, layout);
	}

	/**
	 * Gets whether the renderer is enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets whether the renderer is enabled.
	 */
	public void setEnabled(final boolean enable) {
		enabled = enable;
		// Each setter stores its value even without a renderer, so attach can replay it later.
		if (renderer != null) {
			renderer.setEnabled(enable);
		}
	}

	/** Returns the delay until the hover event will be dispatches. */
	public long getDelay() {
		return delay;
	}

	/**
	 * Sets the delay time in milliseconds until the hover event will be
	 * dispatches.
	 */
	public void setDelay(final long delay) {
		this.delay = delay;
		if (renderer != null) {
			renderer.setDelay(delay);
		}
	}

	/** Returns the selected item. */
	public GraphItem getSelection() {
		return selection;
	}

	/**
	 * Sets the selected item.
	 */
	public void setSelection(final GraphItem item) {
		selection = item;
		if (renderer != null) {
			renderer.setSelection(item);
		}
	}

	/** Returns whether the hovered item is painted. */
	public boolean isHovered() {
		return hovered;
	}

	/**
	 * Sets whether the hovered item is painted.
	 */
	public void setHovered(final boolean hoverable) {
		hovered = hoverable;
		if (renderer != null) {
			renderer.setHovered(hoverable);
		}
	}

	/**
	 * Refreshes the renderer.
	 */
	public void refresh() {
		if (renderer != null) {
			renderer.refresh();
		}
	}

	/**
	 * Computes the bounds of specified <code>graph</code> using the layout
	 * stored in <code>over</code>
	 * 
	 * @return <code>result</code>
	 */
	protected Rectangle2D computeBounds(final GraphModel g, final app.layout.GraphLayout over,
			final Rectangle2D result) {
		// The result rectangle accumulates. Pass one with negative width to restart from the first
		// node; otherwise its existing frame is extended.
		for (ItemCursor items = g.nodes(); items.ok(); items
				.next()) {
			// get current node
			app.layout.NodeBox nb = over.getNodeLayout(items
					.node());

			// compute outer bounds of node
			if (result.getWidth() < 0) {
				// A negative width marks the rectangle as empty, so the first node replaces it
				// rather than being merged.
				result.setFrame(nb.getX(), nb.getY(), nb.getWidth(),
						nb.getHeight());
			}
			result.add(nb.getX() , nb.getY()  );
			result.add(nb.getX() + nb.getWidth(), nb.getY()
					+ nb.getHeight() );

			// get labels for node
			app.layout.NodeLabelLayout[] decorators = over
					.getNodeLabels(items.node());

			// A null or empty label array contributes nothing.
			if (decorators != null && decorators.length > 0) {
				for (int j = 0; j < decorators.length; j++) {
					RectangleD bounds = decorators[j]
							.getLabelModel()
							.getLabelBounds(decorators[j].getBox().getSize(), nb,
									decorators[j].getModelParameter()).getBounds();
					result.add(bounds.x, bounds.y);
					result.add(bounds.x + bounds.width, bounds.y
							+ bounds.height);
				}
			}
		}

		// iterate all edges of the graph
		for (NodeCursor edges = g.edges(); edges.ok(); edges.next()) {
			// get labels for edge
			app.layout.EdgeLabelLayout[] labels = over.getEdgeLabels(edges
					.edge());

			// get edge geometry
			app.layout.EdgeLayout geometry = over
					.getEdgeLayout(edges.edge());

			// get source and target node of current edge
			app.layout.NodeBox snb = over.getNodeLayout(edges.edge()
					.getSource());
			app.layout.NodeBox tnb = over.getNodeLayout(edges.edge()
					.getTarget());

			// Source and target points are offsets from the node centers. For example, node
			// (10,10,20,20) with source point (5,0) gives (25,20).
			result.add(snb.getX() + snb.getWidth() * 0.5
					+ geometry.getSourcePoint().x,
					snb.getY() + snb.getHeight() * 0.5 + geometry.getSourcePoint().y);
			result.add(tnb.getX() + tnb.getWidth() * 0.5
					+ geometry.getTargetPoint().x,
					tnb.getY() + tnb.getHeight() * 0.5 + geometry.getTargetPoint().y);
			// Bend points are added as absolute coordinates.
			for (int i = 0; i < geometry.pointCount(); ++i) {
				Point currentPoint = geometry.getPoint(i);
				result.add(currentPoint.x, currentPoint.y);
			}

			if (labels != null && labels.length > 0) {
				for (int j = 0; j < labels.length; j++) {
					RectangleD bounds = labels[j]
							.getLabelModel()
							.getLabelBounds(labels[j].getBox().getSize(),
									geometry, snb, tnb, labels[j]
											.getModelParameter()).getBounds();
					result.add(bounds.x, bounds.y);
					result.add(bounds.x + bounds.width, bounds.y
							+ bounds.height);
				}
			}
		}

		// return the computed bounds
		return result;
	}

	/**
	 * Passes the given value to the renderer.
	 */
	public void setZoom(final double currentZoom) {
		if (renderer != null) {
			renderer.setZoom(currentZoom);
		}
	}

	/**
	 * Stops the renderer component.
	 */
	public void stopRenderer() {
		if (renderer != null) {
			renderer.dispose();
			// Later setters then only store their values until the next attach.
			renderer = null;
		}
	}

	/**
	 * Starts the renderer component.
	 */
	public void startRenderer() {
		// Without an attached renderer this does nothing.
		if (renderer != null) {
			// get view from renderer
			EditorContext editor = renderer.editor;
			GraphView view = renderer.view;

			app.anim.AnimationPlayer m = new app.anim.AnimationPlayer();

			// Listeners are registered before play so they see the whole animation.
			m.addListener(editor);
			m.addListener(new ViewUpdateListener(this, view));
			// When enabled, the wrapped animation plays. In normal mode that ends the method; in
			// alt mode the unwrapped animation plays as well. When disabled, only the unwrapped
			// animation plays.
			if (enabled) {
				m.play(app.anim.Animations.wrap(this));
				if (!Graph.altMode) {
					return;
				}
			}
			m.play(this);
		}
	}

	/**
	 * Replaces the current renderer component and starts it.
	 * 
	 * @see #attach(EditorContext, app.layout.GraphLayout)
	 */
	public void reattach(final EditorContext editor, final app.layout.GraphLayout g) {
		// The new renderer must be fully configured before it starts.
		attach(editor, g);
		startRenderer();
	}

	/**
	 * Initializes the renderer component which paints selected and hovered
	 * objects.
	 * 
	 * @param editor
	 *            to paint
	 * @param g
	 *            with all data
	 */
	protected void attach(final EditorContext editor, final app.layout.GraphLayout g) {
		// The renderer is stopped and replaced, and every stored setting is replayed onto the new
		// one. Without the replay, a reattached renderer would lose the earlier settings.
		stopRenderer();
		renderer = new HoverRenderer(editor, g, this);
		renderer.setDirty(isDirty());
		renderer.setSelection(getSelection());
		renderer.setEnabled(isEnabled());
		renderer.setDelay(getDelay());
		renderer.setHovered(isHovered());
		renderer.setAnimated(isAnimated());
		renderer.setVisible(isVisible());
	}

	/**
	 * Returns the dirty flag.
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Sets the dirty flag.
	 * 
	 * @param dirty
	 *            the new state
	 */
	public void setDirty(final boolean dirty) {
		this.dirty = dirty;
		if (renderer != null) {
			renderer.setDirty(dirty);
		}
	}

	/**
	 * Gets the current animation setting.
	 */
	public boolean isAnimated() {
		return animated;
	}

	/**
	 * Sets the current animation setting.
	 * 
	 * @param animate
	 *            the current animation setting
	 */
	public void setAnimated(final boolean animate) {
		animated = animate;
		if (renderer != null) {
			renderer.setAnimated(animate);
		}
	}

	/**
	 * Gets whether the selected and hovered items should be visible.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets whether the selected and hovered items are visible.
	 * 
	 * @param visible
	 *            the new visibility
	 */
	public void setVisible(final boolean visible) {
		this.visible = visible;
		if (renderer != null) {
			renderer.setVisible(visible);
		}
	}
}
