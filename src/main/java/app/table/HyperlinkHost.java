package app.table;

import java.util.EventObject;

/**
 * The component that hosts hyperlinks: the source of the events it forwards.
 */
class HyperlinkHost extends EventObject {
    HyperlinkHost(final Object source) {
        // EventObject throws IllegalArgumentException for a null source.
        super(source);
    }
}
