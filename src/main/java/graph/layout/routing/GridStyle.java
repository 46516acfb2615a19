package graph.layout.routing;

/**
 * The style of the sweep: mode 0 is the normal one.
 */
final class GridStyle {
    /**
     * The field is static, so one mode is shared by every sweep in the process.
     */
    static int mode;

    private GridStyle() {
    }
}
