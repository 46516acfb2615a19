package app.table;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * The preview of a print job: its page format, and whether the page dialog runs in the
 * background.
 */
class PrintPreview {
    private final PrinterJob printerJob;
    private PageFormat pageFormat;
    private final boolean background;

    PrintPreview(final PrinterJob printerJob, final boolean background) {
        this.printerJob = printerJob;
        // The page format starts as the printer job's default page; setPageFormat later replaces
        // it without touching the job.
        this.pageFormat = printerJob.defaultPage();
        this.background = background;
    }

    boolean formatsInBackground() {
        return background;
    }

    static PrinterJob getPrinterJob(final PrintPreview preview) {
        return preview.printerJob;
    }

    static PageFormat getPageFormat(final PrintPreview preview) {
        return preview.pageFormat;
    }

    void setPageFormat(final PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }
}
