package diagram.geom;

import java.util.ArrayList;

/**
 * A one-dimensional contour: segments from..to along the depth axis, each at a value along the
 * other axis. It also carries a single value of its own.
 */
public class Interval {
  private double value;
  /**
   * Each segment is {from, to, value} with from <= to. Segments are never merged or removed.
   */
  private final ArrayList segments = new ArrayList();

  /**
   * An interval without segments that carries the value.
   */
  public Interval(double value) {
    this.value = value;
  }

  /**
   * An interval with the one segment from min to max at the value, which it also carries.
   */
  public Interval(double min, double max, double value) {
    this(value);
    extend(min, max, value);
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }

  /**
   * Returns an independent copy; the flags are not used.
   */
  public Interval copy(boolean a, boolean b) {
    Interval copy = new Interval(value);
    for (int i = 0; i < segments.size(); i++) {
      // Segments are cloned, so growing the copy leaves this interval unchanged.
      copy.segments.add(((double[]) segments.get(i)).clone());
    }
    return copy;
  }

  /**
   * Widens every segment by lo before and hi after it; the flag is not used.
   */
  public void grow(double lo, double hi, boolean b) {
    // This changes the segments in place.
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      s[0] -= lo;
      s[1] += hi;
    }
  }

  /**
   * Adds the segment from..to at the value.
   */
  public void extend(double from, double to, double value) {
    segments.add(new double[] {Math.min(from, to), Math.max(from, to), value});
  }

  /**
   * This is the same as extend.
   */
  public void insert(double from, double to, double value) {
    extend(from, to, value);
  }

  /**
   * Returns the smallest difference of the values of two overlapping or touching segments, the
   * other's less this one's, or Double.MAX_VALUE when no segments meet.
   */
  public double distanceTo(Interval other) {
    double d = Double.MAX_VALUE;
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      for (int j = 0; j < other.segments.size(); j++) {
        double[] t = (double[]) other.segments.get(j);
        // Touching counts: [0, 10] and [10, 20] meet.
        if (s[0] <= t[1] && t[0] <= s[1]) {
          d = Math.min(d, t[2] - s[2]);
        }
      }
    }
    return d;
  }

  /**
   * Returns the largest value of the segments that overlap or touch from..to, or
   * -Double.MAX_VALUE.
   */
  public double maxOver(double from, double to) {
    // The result is -Double.MAX_VALUE when nothing meets, so callers taking a maximum are
    // unaffected. Example: segments [0, 10] at 5 and [10, 20] at 8 give 8 over 10..10.
    double m = -Double.MAX_VALUE;
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      if (s[0] <= to && from <= s[1]) {
        m = Math.max(m, s[2]);
      }
    }
    return m;
  }
}
