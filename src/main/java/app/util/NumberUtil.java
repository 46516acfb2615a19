/*
 * Compares doubles with Double.compare: NaN sorts highest, and -0.0 before 0.0.
 */
package app.util;

/**
 * Number helpers.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
