package app.table;

/**
 * The realizer of an edge: it holds a connector configuration of the one
 * {@link ConnectorRegistry} and tells its listeners when it is refreshed.
 */
public class ConnectorTarget extends ChangeableModel {
    static Class routerClass;
    static Class itemPainterClass;
    static Class labelPlacerClass;
    static Class anchorClass;
    static Class spacingClass;
    static Class pathCalculatorClass;
    static Class decoratorClass;
    static Class markerClass;
    static Class edgeShapeClass;
    static Class styleClass;
    static Class bendHandlerClass;
    static Class gridClass;
    static Class snapperClass;
    static Class terminalClass;
    static Class cacheClass;
    static Class tracerClass;

    private static ConnectorRegistry registry;

    private RouterConfig config;

    /**
     * Creates a target with the default configuration of the registry.
     */
    public ConnectorTarget() {
        // Each target starts on the registry's default; setConfig swaps it for one target.
        config = getRegistry().getDefaultConfig();
    }

    /**
     * Returns the one connector registry.
     */
    public static synchronized ConnectorRegistry getRegistry() {
        // Created on first use under the class lock, so concurrent callers share one registry.
        if (registry == null) {
            registry = new ConnectorRegistry();
        }
        return registry;
    }

    static Class loadClass(final String name) {
        return LabelPlacer.loadClass(name);
    }

    static RouterConfig configOf(final ConnectorTarget target) {
        return target.config;
    }

    static void setConfig(final ConnectorTarget target, final RouterConfig config) {
        target.config = config;
    }

    /**
     * Marks the target changed and tells its listeners to redraw it.
     */
    public void refresh() {
        // The flag is set before firing, so a listener that checks isChanged during the event sees
        // it.
        setChanged(true);
        fireStateChanged();
    }
}
