/*
 * Adapts a layout stage to LayoutComponent. The LayoutGraph methods cast to Endpoint and forward
 * to abstract Endpoint overloads. The core helpers run an optional core layouter: a missing core
 * counts as able to lay out anything and does nothing.
 */
package app.layout;

/**
 * A layout stage around an optional core layouter; it lays out Endpoint graphs.
 */
public abstract class PartitionBase implements LayoutComponent {
    private LayoutComponent core;

    protected PartitionBase() {
        this(null);
    }

    protected PartitionBase(LayoutComponent core) {
        this.core = core;
    }

    public LayoutComponent getCoreLayouter() {
        return core;
    }

    public void setCoreLayouter(LayoutComponent core) {
        this.core = core;
    }

    public boolean canLayoutCore(Endpoint g) {
        return core == null || core.canLayout(g);
    }

    public void doLayoutCore(Endpoint g) {
        if (core != null) {
            core.doLayout(g);
        }
    }

    public abstract boolean canLayout(Endpoint g);

    public abstract void doLayout(Endpoint g);

    /**
     * A LayoutGraph that is not an Endpoint fails here with ClassCastException.
     */
    public boolean canLayout(LayoutGraph g) {
        return canLayout((Endpoint) g);
    }

    public void doLayout(LayoutGraph g) {
        doLayout((Endpoint) g);
    }
}
