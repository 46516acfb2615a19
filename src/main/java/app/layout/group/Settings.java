package app.layout.group;

import app.layout.LayoutComponent;

/**
 * Settings that are applied to a layouter before it runs.
 */
public interface Settings {
    /**
     * LayouterDelegate calls this before each run of its layouter.
     */
    void apply(LayoutComponent layouter);
}
