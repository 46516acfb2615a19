package app.table;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

/**
 * What a printed label is laid out for: the canvas it is drawn on and the page format.
 */
class PrintSetup {
    final Graphics2D canvas;
    /**
     * Holds the page format the label is laid out for.
     */
    final PageFormat printJob;

    PrintSetup(final Graphics2D canvas, final PageFormat printJob) {
        this.canvas = canvas;
        this.printJob = printJob;
    }
}
