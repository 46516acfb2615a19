/*
 * Applies its settings to its layouter right before each run. With no settings, the layouter runs
 * as it stands.
 */
package app.layout.group;

import app.layout.Endpoint;
import app.layout.LayoutComponent;

/**
 * Holds a layouter and its settings, and runs the layouter with them.
 */
public class LayouterDelegate {
    private LayoutComponent layouter;
    private Settings settings;

    public void doLayout(Endpoint g) {
        if (settings != null) {
            settings.apply(layouter);
        }
        // A layouter must have been set. It is called unchecked, so a null one fails with
        // NullPointerException.
        layouter.doLayout(g);
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public LayoutComponent getLayouter() {
        return layouter;
    }

    public void setLayouter(LayoutComponent layouter) {
        this.layouter = layouter;
    }
}
