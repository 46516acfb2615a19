/*
 * Pairs two ports and sorts the run between them into one of three cases from their coordinate
 * differences: same x (horizontal set), same y (horizontal clear) or invalid. intersectSegment
 * then tests a path segment of matching orientation against that run. It returns an Intersection
 * when the segment's point lies within tolerance of the run's line and the run strictly spans the
 * segment's range, and Intersection.NONE otherwise. moveBy shifts both ports together.
 */
package app.table;

import app.geom.Point;

/**
 * Represents a pair of ports forming an edge segment.
 */
public final class EdgeSegmentPair
{
    /**
     * refPort becomes start and ownerPort becomes end in every constructor branch.
     */
    private Port start;
    private Port end;
    /**
     * intersectSegment compares this flag with whether the reference segment's orientation code is
     * 1.
     */
    boolean horizontal;
    /**
     * When false, intersectSegment returns Intersection.NONE at once.
     */
    private boolean valid;

    public Port getSecondPort()
    {
        return end;
    }

    public Port getFirstPort()
    {
        return start;
    }

    void moveBy(double dx, double dy)
    {
        // Both ports move by the same amount, so the coordinate differences behind the
        // classification stay the same.
        start.translate(dx, dy);
        end.translate(dx, dy);
    }

    public EdgeSegmentPair(Port refPort, Port ownerPort)
    {
        boolean stopFlag = Graph.flag;

        double deltaX = refPort.getLocation().x - ownerPort.getLocation().x;
        double deltaY = refPort.getLocation().y - ownerPort.getLocation().y;
        // Same x with a different y, or ports on different sides, sets horizontal; e.g. ref at
        // (5,0) and owner at (5,10) give deltaX 0 and deltaY -10.
        if(deltaX == 0.0D && (deltaY != 0.0D || refPort.getSide() != ownerPort.getSide()))
        {
            horizontal = true;
            valid = true;
            if(!stopFlag)
            {
                start = refPort;
                end   = ownerPort;
                return;
            }
        }

        // Same y with a different x, or a different orientation, clears horizontal; e.g. (0,3) and
        // (8,3) give deltaY 0 and deltaX -8. Anything else, such as two ports at one spot with
        // equal side and orientation, is invalid.
        if(deltaY == 0.0D && (deltaX != 0.0D || refPort.getOrientation() != ownerPort.getOrientation()))
        {
            horizontal = false;
            valid = true;
            if(stopFlag)
            {
                valid = false;
                horizontal = true;
            }
        } else
        {
            valid = false;
            horizontal = true;
        }
    
        start = refPort;
        end   = ownerPort;
        return;
    }

    Intersection intersectSegment(PathSegment ref, Point point, double offCoef, double scaleCoef, double tolerance)
    {
        if(!valid)
            return Intersection.NONE;
        // A segment whose orientation doesn't match this pair falls through to NONE.
        if(horizontal == (ref.getOrientation() == 1))
        {
            Point point1 = ref.getPoint();
            Intersection hChk;
            if(horizontal)
            {
                // dAbove is the signed gap from this run's x at offCoef to the segment's point;
                // only gaps strictly under tolerance count.
                double dAbove = point1.x - start.xAt(offCoef);
                if(Math.abs(dAbove) < tolerance)
                {
                    double min = Math.min(start.yAt(scaleCoef), end.yAt(scaleCoef));
                    double max = Math.max(start.yAt(scaleCoef), end.yAt(scaleCoef));
                    // The run has to reach strictly past both ends of the segment's range; a run
                    // that only touches an end yields no intersection.
                    if(min < ref.getMin() && max > ref.getMax())
                    {
                    	// Half the segment length goes into the result, at position point.x +
                    	// offCoef + dAbove; a FixedSegment gets a HorizontalIntersection tied to
                    	// this pair, other segments the generic factory.
                    	double rlen = 0.5 * ref.getLength();
                        hChk = ref instanceof FixedSegment ? 
                                new HorizontalIntersection(this, rlen, null, true, point.x + offCoef + dAbove, ref.getOwner(), ref)
                                : 
                                Intersection.create(rlen, ref, true, point.x + offCoef + dAbove, ref.getOwner());
                        return hChk;
                    } 
                }
            } else
            {
                // Mirror of the branch above with x and y swapped, using scaleCoef for the y
                // position.
                double dAbove = point1.y - start.yAt(scaleCoef);
                if(Math.abs(dAbove) < tolerance)
                {
                    double min = Math.min(start.xAt(offCoef), end.xAt(offCoef));
                    double max = Math.max(start.xAt(offCoef), end.xAt(offCoef));
                    if(min < ref.getMin() && max > ref.getMax())
                    {
                    	double rlen = 0.5 * ref.getLength();
                    	hChk = ref instanceof FixedSegment ? 
                    			new VerticalIntersection(this, rlen, null, false, point.y + scaleCoef + dAbove, ref.getOwner(), ref) 
                    			: 
                    			Intersection.create(rlen, ref, false, point.y + scaleCoef + dAbove, ref.getOwner());
                    	return hChk;
                    } 
                } 
            } 
        } 
        return Intersection.NONE;
    }

    /**
     * Static accessors that return the same ports as getFirstPort and getSecondPort.
     */
    static Port firstPortOf(EdgeSegmentPair pair) {
        return pair.start;
    }

    static Port secondPortOf(EdgeSegmentPair pair) {
        return pair.end;
    }
} // End EdgeSegmentPair.
