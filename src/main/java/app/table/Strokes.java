/*
 * Shared painter strokes: a default solid stroke and a one-unit-wide dashed stroke with equal
 * dashes and gaps of four.
 */
package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Strokes of the painters.
 */
final class Strokes {
    static final Stroke SOLID = new BasicStroke();
    static final Stroke DASHED = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {4.0f, 4.0f}, 0.0f);

    private Strokes() {
    }
}
