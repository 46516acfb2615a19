/*
 * Computes a label's bounds as a band along the printable area of the print job's paper, turned to
 * match the page orientation. updateLayout lays out the text with the canvas font render context
 * and takes the band's position and length from the Paper's imageable area.
 */
package app.table;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * Text label whose bounds lie along the imageable area of the printed page.
 */

public class LabelLayout extends LabelBase {

    void updateLayout() {
        final boolean enabled = Graph.enabled;

        // With null or empty text, bounds stays a zero-size frame at the origin and layout keeps
        // its previous value.
        bounds.setFrame(0, 0, 0, 0);

        if ((text != null) && !"".equals(text)) {
            layout = new TextLayout(text, font, printSetup.canvas
                    .getFontRenderContext());

            // The band's thickness is the text height plus 20.
            double height = layout.getBounds().getHeight() + 20;

            Paper p = printSetup.printJob.getPaper();
            if (printSetup.printJob.getOrientation() == PageFormat.PORTRAIT) {
                bounds = new Rectangle2D.Double(p.getImageableX(), p
                        .getImageableY(), p.getImageableWidth(), height);
                if (!enabled) {
                    return;
                }
            }
            if (printSetup.printJob.getOrientation() == PageFormat.LANDSCAPE) {
                // In landscape, x counts down from the paper height. For a paper 792 tall with
                // imageable Y 72 and imageable height 648, x = 792 - 72 - 648 = 72, y is the
                // imageable X, and the width is the imageable height.
                bounds = new Rectangle2D.Double(p.getHeight() - p.getImageableY()
                        - p.getImageableHeight(), p.getImageableX(), p
                        .getImageableHeight(), height);
                if (!enabled) {
                    return;
                }
            }
            if (printSetup.printJob.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
                // Reverse landscape mirrors this across the width. For a paper 612 wide with
                // imageable X 72 and imageable width 468, y = 612 - 72 - 468 = 72.
                bounds = new Rectangle2D.Double(p.getImageableY(), p.getWidth()
                        - p.getImageableX() - p.getImageableWidth(), p
                        .getImageableHeight(), height);
            }
        }

    }
}
