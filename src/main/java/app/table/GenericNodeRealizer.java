package app.table;

/**
 * The realizer of a node: it holds a configuration of the one {@link RealizerConfigRegistry} and
 * tells its listeners when it is redrawn.
 */
public class GenericNodeRealizer extends ChangeableModel {
    /**
     * Created lazily and shared by all realizers. It is read only through the synchronized getter.
     */
    private static RealizerConfigRegistry registry;

    RealizerConfiguration configuration;

    /**
     * Creates a realizer with the default configuration of the registry.
     */
    public GenericNodeRealizer() {
        // The registry is created on the first construction, and every realizer starts on its
        // default configuration.
        configuration = getRegistry().getDefaultConfig();
    }

    /**
     * Returns the one configuration registry.
     */
    public static synchronized RealizerConfigRegistry getRegistry() {
        if (registry == null) {
            registry = new RealizerConfigRegistry();
        }
        return registry;
    }

    /**
     * Marks the cached drawing of the realizer out of date.
     */
    void invalidateCache() {
        setChanged(true);
    }

    /**
     * Tells the listeners to redraw the realizer.
     */
    void redraw() {
        fireStateChanged();
    }
}
