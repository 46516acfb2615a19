/*
 * Rewraps each hyperlink event so its source is the host's source and it carries the node label;
 * event type, URL, description and source element are copied over. The new event then goes to the
 * wrapped listener.
 */
package app.table;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkEventForwarder
    implements HyperlinkListener
{
    private final HyperlinkHost host;
    private final NodeLabel label;
    private final LabelHyperlinks owner;
    private final HyperlinkListener callback;

    HyperlinkEventForwarder(LabelHyperlinks hyperlinks, HyperlinkListener hyperlinklistener, HyperlinkHost host, NodeLabel nodeLabel)
    {
        owner = hyperlinks;
        callback = hyperlinklistener;
        this.host = host;
        label = nodeLabel;
    }

    public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent)
    {
        HyperlinkEvent e = new HyperlinkEventImpl(host.getSource(), hyperlinkevent.getEventType(), hyperlinkevent.getURL(), hyperlinkevent.getDescription(), hyperlinkevent.getSourceElement(), label);
        callback.hyperlinkUpdate(e);
    }
}
