package app.layout;

/**
 * Something that lays out a graph in place.
 */
public interface LayoutComponent {
    /**
     * Whether doLayout can handle this graph; doLayout changes the graph itself.
     */
    boolean canLayout(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}
