package app.table;

import java.awt.Font;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * A text label on a printed page; updateLayout computes its layout and bounds.
 */
abstract class LabelBase {
    /**
     * Holds an empty rectangle until a subclass's updateLayout sets it.
     */
    Rectangle2D bounds = new Rectangle2D.Double();
    String text;
    Font font;
    TextLayout layout;
    PrintSetup printSetup;

    abstract void updateLayout();
}
