/*
 * Carries a node label alongside the standard Swing hyperlink event fields, which go to the
 * superclass unchanged.
 */
package app.table;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

/**
 * A hyperlink event of a node label.
 */
class HyperlinkEventImpl extends HyperlinkEvent {
    final NodeLabel label;

    HyperlinkEventImpl(final Object source, final HyperlinkEvent.EventType type, final URL url, final String description, final Element sourceElement, final NodeLabel label) {
        super(source, type, url, description, sourceElement);
        this.label = label;
    }
}
