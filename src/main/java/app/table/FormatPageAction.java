/*
 * A Swing action labelled "Format ..." that chooses a page format for a print preview. If the
 * preview asks for background formatting, it starts a FormatTask on a new thread. Otherwise it
 * opens the preview's printer job page dialog, seeded with the current format, and applies the
 * returned format to the preview.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;

import javax.swing.AbstractAction;

final class FormatPageAction extends AbstractAction {

    public FormatPageAction(PrintPreview demoview) {
        super("Format ...");
        owner = demoview;
    }

    public void actionPerformed(ActionEvent actionevent) {
        if(owner.formatsInBackground())
            startFormatThread();
        else
            showPageDialog();
    }

    private void startFormatThread() {
        (new Thread(new FormatTask(this, owner))).start();
    }

    private void showPageDialog() {
        PageFormat pageformat = PrintPreview.getPrinterJob(owner).pageDialog(PrintPreview.getPageFormat(owner));
        owner.setPageFormat(pageformat);
    }

    /**
     * Gives other classes in the package the owning preview while the field stays private.
     */
    static PrintPreview getOwner(FormatPageAction formatpageaction) {
        return formatpageaction.owner;
    }

    private static final long serialVersionKey = Fingerprint.create(-6564443968992807142L, -1875572218286691033L, null).derive(22708173094589L);
    private final PrintPreview owner;
}
