package app.layout.organic;

import app.layout.Endpoint;
import app.layout.LayoutComponent;
import app.layout.PartitionBase;
import app.layout.group.LayouterDelegate;
import app.layout.group.Settings;

/**
 * A convenience class for customizing layouter parameters "on the fly".
 */
public class ConfigurableLayouter extends PartitionBase {
    private LayouterDelegate delegate;
    private LayoutComponent layouter;

    /**
     * Creates a new layouter configuration wrapper.
     */
    public ConfigurableLayouter() {
        // Without an argument, a DefaultLayouter is used.
        this(new DefaultLayouter());
    }

    /**
     * Creates a new layouter configuration wrapper for the given layouter.
     *
     * @param layouter the layouter implementation to use
     */
    public ConfigurableLayouter(final LayoutComponent layouter) {
        delegate = new LayouterDelegate();
        setLayouter(layouter);
    }

    public boolean canLayout(final Endpoint graph) {
        // Needs a graph, a core layouter that accepts it if one is set, and a layouter on the
        // delegate.
        return graph != null && (getCoreLayouter() == null || getCoreLayouter().canLayout(graph)) && getLayouter() != null;
    }

    public void doLayout(final Endpoint graph) {
        // This local name hides the field. The core layouter runs first, then the field delegate
        // runs on the same graph.
        LayoutComponent delegate = getCoreLayouter();
        if (delegate != null) {
            delegate.doLayout(graph);
        }

        this.delegate.doLayout(graph);
    }

    /**
     * Returns the settings.
     *
     * @return the settings.
     */
    public Settings getSettings() {
        return delegate.getSettings();
    }

    /**
     * Specifies the settings.
     *
     * @param settings the settings.
     */
    public void setSettings(final Settings settings) {
        delegate.setSettings(settings);
    }

    /**
     * Returns the layouter implementation to use.
     *
     * @return the layouter implementation to use.
     */
    public LayoutComponent getLayouter() {
        return delegate.getLayouter();
    }

    /**
     * Sets the layouter implementation to use.
     *
     * @param layouter the primary implementation to use.
     */
    public void setLayouter(final LayoutComponent layouter) {
        delegate.setLayouter(layouter);
    }
}
