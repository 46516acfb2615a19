package app.table;

/**
 * Sets a node realizer up for its configuration.
 */
public interface RealizerInitializer {
    /**
     * Called with the realizer that is to take on this configuration's setup.
     */
    void initialize(GenericNodeRealizer realizer);
}
