package app.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import app.layout.Endpoint;
import app.reflect.GraphItem;
import app.reflect.GraphModel;
import app.reflect.ItemCursor;
import app.reflect.ItemList;

/**
 * A view of a graph: its selection, its converter and its update bracket. Listeners hear each
 * update.
 */
public class GraphView extends ChangeableModel {
    private final GraphModel graph;
    private final LinkedHashSet selection = new LinkedHashSet();
    private CoordinateConverter converter;
    private int updateDepth;

    public GraphView() {
        this(new Endpoint());
    }

    public GraphView(final GraphModel graph) {
        this.graph = graph;
        converter = CoordinateConverter.IDENTITY;
    }

    public GraphModel getGraph() {
        return graph;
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
        return new ArrayList(selection);
    }

    public boolean isSelected(final GraphItem item) {
        return selection.contains(item);
    }

    /**
     * Returns whether the item is a node of the graph of this view.
     */
    public boolean canSelect(final GraphItem item) {
        return item.getGraph() == graph;
    }

    public void setSelected(final GraphItem item, final boolean selected) {
        if (selected) {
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
        if (--updateDepth == 0) {
            update();
        }
    }

    /**
     * Marks the view changed and tells the listeners, unless an update bracket is open.
     */
    public void update() {
        if (updateDepth == 0) {
            setChanged(true);
            fireStateChanged();
        }
    }
}
