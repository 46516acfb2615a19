package app.table;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Rewraps each event with the host's source and the node label before passing it to the callback.
 */
class HyperlinkEventForwarder
    implements HyperlinkListener
{
    private final HyperlinkHost event;
    private final NodeLabel label;
    private final LabelHyperlinks owner;
    private final HyperlinkListener callback;

    HyperlinkEventForwarder(LabelHyperlinks hyperlinks, HyperlinkListener hyperlinklistener, HyperlinkHost host, NodeLabel nodeLabel)
    {
        owner = hyperlinks;
        callback = hyperlinklistener;
        event = host;
        label = nodeLabel;
    }

    public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent)
    {
        // Type, URL, description and element are copied unchanged; only the source and the added
        // label differ.
        HyperlinkEvent e = new HyperlinkEventImpl(event.getSource(), hyperlinkevent.getEventType(), hyperlinkevent.getURL(), hyperlinkevent.getDescription(), hyperlinkevent.getSourceElement(), label);
        callback.hyperlinkUpdate(e);
    }
}
