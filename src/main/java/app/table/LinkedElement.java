/*
 * A doubly linked path-builder element whose subclasses apply an affine transform to double or
 * float coordinate arrays and return an int.
 */
package app.table;

import java.awt.geom.AffineTransform;

abstract class LinkedElement implements PathBuilder {
    abstract int transformDoubles(double[] src, AffineTransform atx);

    abstract int transformFloats(float[] src, AffineTransform atx);

    LinkedElement previous;
    LinkedElement next;

    public PathBuilder getPrevious() {
        return previous;
    }

    public PathBuilder getNext() {
        return next;
    }
}
