package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import app.layout.Endpoint;
import app.reflect.GraphItem;
import app.reflect.GraphModel;
import app.reflect.ItemCursor;
import app.reflect.NodeCursor;

/**
 * A view of a graph: its selection, its converter and its update bracket. Listeners hear each
 * update.
 */
public class GraphView extends ChangeableModel {
    private final GraphModel graph;
    /**
     * Keeps selection order, so getSelectedItems lists items in the order they were added.
     * Re-adding an item keeps its place.
     */
    private final LinkedHashSet selection = new LinkedHashSet();
    private CoordinateConverter converter;
    /**
     * Nesting depth of beginUpdate and endUpdate. update() does nothing while the depth is not
     * zero.
     */
    private int updateDepth;
    private String label;

    public GraphView() {
        // A view made without a graph owns a fresh Endpoint graph.
        this(new Endpoint());
    }

    public GraphView(final GraphModel graph) {
        this.graph = graph;
        // Starts with the identity converter, so getConverter is never null unless null is set.
        converter = CoordinateConverter.IDENTITY;
    }

    public GraphModel getGraph() {
        return graph;
    }

    public ItemCursor nodes() {
        return graph.nodes();
    }

    public NodeCursor edges() {
        return graph.edges();
    }

    /**
     * Returns whether the node belongs to the graph of this view.
     */
    public boolean contains(final GraphItem item) {
        // An identity check on the owning graph. A node of another graph is neither contained nor
        // selectable.
        return item.getGraph() == graph;
    }

    /**
     * Returns the element the view shows: its graph.
     */
    Object getElement() {
        return graph;
    }

    String getLabel() {
        return label;
    }

    void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Returns a painter that draws the nodes of the element graph as boxes and its edges as lines
     * between their centres.
     */
    CompositePainter painterFor(final Object element) {
        // The element must be a GraphModel, or this throws ClassCastException.
        final GraphModel g = (GraphModel) element;
        CompositePainter painter = new CompositePainter();
        painter.add(new Paintable() {
            public void paint(final Graphics2D gfx) {
                // Edges are drawn before nodes, so node outlines lie over the lines. Each line
                // joins box centres: a node at (0,0) sized 20x10 has its centre at (10,5).
                for (NodeCursor c = g.edges(); c.ok(); c.next()) {
                    GraphItem s = c.edge().source();
                    GraphItem t = c.edge().target();
                    gfx.draw(new Line2D.Double(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2, t.getX() + t.getWidth() / 2, t.getY() + t.getHeight() / 2));
                }
                for (ItemCursor c = g.nodes(); c.ok(); c.next()) {
                    gfx.draw(new Rectangle2D.Double(c.node().getX(), c.node().getY(), c.node().getWidth(), c.node().getHeight()));
                }
            }

            public Rectangle getBounds() {
                // Recomputed on every call from this view's graph. Nothing is cached.
                return computeBounds();
            }
        });
        return painter;
    }

    /**
     * Returns a painter that draws the label at the upper-left corner of the view's bounds.
     */
    CompositePainter labelPainterFor(final String text) {
        CompositePainter painter = new CompositePainter();
        painter.add(new Paintable() {
            public void paint(final Graphics2D gfx) {
                if (text != null) {
                    // drawString puts the baseline at y, so the text sits above the top edge of
                    // the bounds.
                    gfx.drawString(text, getBounds().x, getBounds().y);
                }
            }

            public Rectangle getBounds() {
                return computeBounds();
            }
        });
        return painter;
    }

    /**
     * Returns the bounds of the nodes, labels and edges of the graph.
     */
    Rectangle computeBounds() {
        // The graph must also be a GraphLayout, or the cast throws. The start rectangle has
        // negative size, which Rectangle2D treats as empty.
        return new ViewOptions().computeBounds(graph, (app.layout.GraphLayout) graph, new Rectangle2D.Double(0, 0, -1, -1)).getBounds();
    }

    public CoordinateConverter getConverter() {
        return converter;
    }

    public void setConverter(final CoordinateConverter converter) {
        this.converter = converter;
    }

    /**
     * Returns a cursor over the nodes of the graph.
     */
    public ItemCursor getItemCursor() {
        return graph.nodes();
    }

    /**
     * Returns a copy of the selected items.
     */
    public Collection getSelectedItems() {
        // A copy, so callers may iterate over it while the selection changes.
        return new ArrayList(selection);
    }

    public boolean isSelected(final GraphItem item) {
        return selection.contains(item);
    }

    /**
     * Returns whether the item is a node of the graph of this view.
     */
    public boolean canSelect(final GraphItem item) {
        return contains(item);
    }

    public void setSelected(final GraphItem item, final boolean selected) {
        if (selected) {
            // Adding an item twice has no effect, and removing an unselected item is a no-op.
            selection.add(item);
        } else {
            selection.remove(item);
        }
    }

    public void beginUpdate() {
        updateDepth++;
    }

    /**
     * Closes an update bracket; the outermost one updates the view.
     */
    public void endUpdate() {
        // Every call must pair with a beginUpdate. An unmatched call leaves the depth below zero,
        // and updates then stay suppressed.
        if (--updateDepth == 0) {
            update();
        }
    }

    /**
     * Marks the view changed and tells the listeners, unless an update bracket is open.
     */
    public void update() {
        // Inside a bracket nothing is recorded. endUpdate makes the single update once the depth
        // returns to zero.
        if (updateDepth == 0) {
            setChanged(true);
            fireStateChanged();
        }
    }
}
