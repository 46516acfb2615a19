/*
 * Holds one cubic Bezier piece of a linked path as two control points and an end point; its start
 * is the previous element's last point. It gives out these points as doubles or floats, copies
 * itself, builds the reversed piece, appends itself to a GeneralPath with curveTo, and writes its
 * points through an AffineTransform. Every point reader fills six array slots and returns the
 * point count 3.
 */
package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

final class CubicSegment extends LinkedElement
{
    /**
     * First control point; x2/y2 is the second control point and x3/y3 the end point, in the order
     * curveTo takes them.
     */
    double x1;
    double y1;
    double x2;
    double y2;
    double x3;
    double y3;

    public int getSegmentType()
    {
        return 2;
    }

    public int getPoints(double[] ad)
    {
        ad[0] = x1;
        ad[1] = y1;
        ad[2] = x2;
        ad[3] = y2;
        ad[4] = x3;
        ad[5] = y3;
        return 3;
    }

    public int size()
    {
        return 3;
    }

    public PathBuilder copy()
    {
        CubicSegment copy = new CubicSegment();
        copy.x1 = x1;
        copy.y1 = y1;
        copy.x2 = x2;
        copy.y2 = y2;
        copy.x3 = x3;
        copy.y3 = y3;
        return copy;
    }

    /**
     * The reverse runs through the control points in turn back to where this segment starts: the
     * last point of the previous element, or the origin without one.
     */
    public PathBuilder reverse()
    {
        double[] start = new double[6];
        // Six slots fit a previous element that reports up to three points; n is its point count,
        // or 0 without a previous element.
        int n = previous == null ? 0 : previous.getPoints(start);
        CubicSegment reverse = new CubicSegment();
        // The two control points swap places so the reversed curve runs along the same shape
        // backwards.
        reverse.x1 = x2;
        reverse.y1 = y2;
        reverse.x2 = x1;
        reverse.y2 = y1;
        // The last point sits at 2n-2 and 2n-1; for a previous cubic with n = 3 that is start[4]
        // and start[5].
        reverse.x3 = n == 0 ? 0 : start[2 * n - 2];
        reverse.y3 = n == 0 ? 0 : start[2 * n - 1];
        return reverse;
    }

    public void appendTo(GeneralPath generalpath)
    {
        // Coordinates narrow to float here, so the GeneralPath keeps only float precision.
        generalpath.curveTo((float)x1, (float)y1, (float)x2, (float)y2, (float)x3, (float)y3);
    }

    public int getPoints(float[] af)
    {
        af[0] = (float)x1;
        af[1] = (float)y1;
        af[2] = (float)x2;
        af[3] = (float)y2;
        af[4] = (float)x3;
        af[5] = (float)y3;
        return 3;
    }

    int transformFloats(float[] af, AffineTransform affinetransform)
    {
        af[0] = (float)x1;
        af[1] = (float)y1;
        af[2] = (float)x2;
        af[3] = (float)y2;
        af[4] = (float)x3;
        af[5] = (float)y3;
        // Transforms the three points in place within af, so the caller's array needs at least six
        // slots.
        affinetransform.transform(af, 0, af, 0, 3);
        return 3;
    }

    int transformDoubles(double[] ad, AffineTransform affinetransform)
    {
        ad[0] = x1;
        ad[1] = y1;
        ad[2] = x2;
        ad[3] = y2;
        ad[4] = x3;
        ad[5] = y3;
        affinetransform.transform(ad, 0, ad, 0, 3);
        return 3;
    }
}
