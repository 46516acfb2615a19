package app.layout.organic;

import app.geom.Point;
import app.geom.Size;
import app.layout.Endpoint;
import app.layout.LayoutComponent;
import app.layout.Marker;
import app.layout.PartitionBase;
import app.reflect.GraphItem;
import app.reflect.ItemCursor;
import app.reflect.NodeIntMap;
import app.reflect.NodeMap;

/**
 * Internal stage that changes the marked nodes and hides the marker data
 * while the core layouter runs, and restores both afterwards.
 */
class StateSavingLayouter extends PartitionBase {

    private StateSavingLayouter(final LayoutComponent b) {
        super(b);
    }

    public boolean canLayout(final Endpoint g) { return getCoreLayouter().canLayout(g); }

    public void doLayout(final Endpoint g) {
        // Markers are hidden, and marked nodes changed, only while the core layouter runs.
        saveState(g);
        getCoreLayouter().doLayout(g);
        restoreState(g);
    }

    /**
     * These fields hold state between saveState and restoreState, so an instance handles one
     * layout at a time.
     */
    private NodeIntMap savedMarkers;
    private NodeMap savedValues;

    /**
     * Saves the sizes of all marked nodes and removes the marker data
     * provider from the graph.
     */
    private void saveState(final Endpoint g) {
        final boolean is_debug = Flags.singleStep;
        // Without markers nothing is saved and savedMarkers stays null, so restoreState does
        // nothing.
        if (!Marker.hasMarkers(g)) {
            return;
        }
        savedValues = g.createNodeMap();
        GraphItem item;
        ItemCursor tempIt = g.nodes();
        while (tempIt.ok()) {
            item = tempIt.node();
            Marker marker = Marker.getMarker(g, item);
            if (is_debug) {
                g.removeDataProvider(Marker.DPKEY);
                return;
            }
            //save the size of marked items
            if (!marker.equals(Marker.DEFAULT)) {
                savedValues.set(item, g.getSize(item));
                Flags.setAttr(item, Marker.getState(g, item), g);
            }
            tempIt.next();
        }
        // The provider is removed so the core layouter does not see it. restoreState puts it back.
        savedMarkers = g.getDataProvider(Marker.DPKEY);
        g.removeDataProvider(Marker.DPKEY);
    }

    private void restoreState(final Endpoint g) {
        final boolean is_debug = Flags.singleStep;
        Point layout;
        if (savedMarkers == null)
            return;
        GraphItem item;
        ItemCursor tempIt = g.nodes();
        while (tempIt.ok()) {
            item = tempIt.node();
            if (is_debug) {
                savedMarkers = null;
                return;
            }
            //restore the saved size but keep the current location
            if (savedValues.get(item) != null) {
                // The location is read before setSize and set again afterwards, so only the size
                // changes.
                layout = g.getLocation(item);
                g.setSize(item, (Size)savedValues.get(item));
                g.setLocation(item, layout);
            }
            tempIt.next();
        }
        g.disposeNodeMap(savedValues);
        g.addDataProvider(Marker.DPKEY, savedMarkers);
        // Cleared so that a later run without markers restores nothing stale.
        savedMarkers = null;
    }
}
