package app.layout.organic;

import app.geom.Size;
import app.layout.Endpoint;
import app.reflect.GraphItem;

/**
 * Flags and keys of the organic layout.
 */
final class Flags {
    static boolean singleStep;

    /**
     * The key whose data provider allows the timed refinement.
     */
    static final Object timeKey = "app.layout.organic.Flags.timeKey";

    private Flags() {
    }

    /**
     * Gives the node the size that its marker state holds, if any.
     */
    static void setAttr(final GraphItem v, final Size state, final Endpoint g) {
        // A null state, which DEFAULT markers give, leaves the node's size as it is.
        if (state != null) {
            g.setSize(v, state);
        }
    }
}
