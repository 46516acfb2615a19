/*
 * Collects alignment candidates for a node box placed at a point and passes them to applyRouting.
 * applyLayout or applyGraphLayout must run first. Each one clears earlier state, starts a route at
 * the given point and stores the node box, and only applyGraphLayout also keeps the realizer, its
 * graph and its edge style. route builds segments from the graph's bounds, the other visible nodes
 * and the node's own centers. It keeps those within tolerance of the box's center or sides and
 * hands them to computeRoute, which gives back the point unchanged until an apply method has run.
 * reset clears it all again.
 */
package app.table;

import app.geom.BoundingBox;
import app.geom.Point;
import app.geom.RectangleD;
import app.reflect.MutableList;
import app.style.EdgeStyle;
import app.style.PolyLineEdgeStyle;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class OrthogonalEdgeRouter extends RouterBase
{
    /**
     * Set only by applyGraphLayout; route picks the bloat from its type, and a null or other style
     * adds no obstacles.
     */
    private EdgeStyle style;
    private Graph graph;
    private NodeRealizer nodeRealizer;

    /**
     * False until an apply method runs; while false, computeRoute returns its input as it is.
     */
    private boolean routed;
    private BoundingBox nodeBox;
    /**
     * spacing is the minimum distance applyGraphLayout uses and margin the one applyLayout uses;
     * the defaults are 5 and 30.
     */
    private double spacing;
    private double margin;

    public OrthogonalEdgeRouter()
    {
        this(null);
    }

    public OrthogonalEdgeRouter(EditorContext env)
    {
        super(env);
        setMargin(30.0D);
        setSpacing(5.0D);

        routed = false;
    }

    @Override
    public void reset()
    {
        super.reset();
        // Also drops the realizer, graph, style and box, so route collects nothing until an apply
        // method runs again.
        clearState();
    }

    private void clearState()
    {
        nodeRealizer = null;
        graph = null;
        style = null;
        routed = false;
        nodeBox = null;
    }

    public void applyLayout(Point sourcePort, LayoutInfo layoutinfo)
    {
        // Clearing first keeps the realizer, graph and style of an earlier applyGraphLayout from
        // carrying over; they stay null after this call, so route adds no obstacles.
        clearState();
        beginRoute(sourcePort);
        setMinimumDistance(getMargin());
        prepareRoute();
        nodeBox = layoutinfo.getBox();
        routed = true;
    }

    public void applyGraphLayout(Point sourcePort, NodeRealizer realizer)
    {
        clearState();
        beginRoute(sourcePort);
        // Uses spacing instead of margin and stores the realizer, graph and style that
        // addObstacles and the segment builders read.
        setMinimumDistance(getSpacing());
        prepareRoute();
        nodeRealizer = realizer;
        graph = realizer.getGraph();
        nodeBox = realizer.getBox();
        style = realizer.getStyle();
        routed = true;
    }

    public Point route(Point p)
    {
        // addObstacles fills this with Intersection entries; it stays empty when the style is
        // neither smooth nor polyline.
        MutableList segmentRanges = new MutableList();

        if(style instanceof SmoothEdgeStyle)
        {
            // The smooth style's distance widens the box on each side; e.g. distance 5 turns a
            // 40x20 box into 50x30.
            double bloat = ((SmoothEdgeStyle) style).getDistance();
            addObstacles(bloat, p, segmentRanges);
            if (!Graph.flag)
                return computeRoute(segmentRanges, p);
        }

        if(style instanceof PolyLineEdgeStyle)
        {
            // For polyline edges the realizer's node gap is the bloat.
            double bloat = nodeRealizer.getNodeGap();
            addObstacles(bloat, p, segmentRanges);
        }

        return computeRoute(segmentRanges, p);
    }

    public Point computeRoute(List obstacles, Point p)
    {
        // validate runs even when nothing has been routed; the early return then gives back p as
        // it was.
        validate();
        if(!routed)
            return p;

        return applyRouting(obstacles, p);
    }

    // Collects snapping candidates against the graph bounds, the other nodes and the own node center
    private void addObstacles(double bloat, Point srcOffset, List obstacles)
    {
        // destBox is the node box grown by bloat on every side and placed at srcOffset; only its
        // size is used, as half-extents for the graph-bound segments.
        BoundingBox sourceStateBox = nodeBox;
        BoundingBox destBox = new BoundingBox(sourceStateBox.getBounds());
        destBox.setSize(destBox.getWidth() + 2D * bloat, destBox.getHeight() + 2D * bloat);
        destBox.setLocation(srcOffset);


        List nodeSegments = createNodeSegments();
        if(nodeSegments != null && !nodeSegments.isEmpty())
        {
            Point srcExtents = new Point(0.5D *destBox.getWidth(), 0.5D * destBox.getHeight());

            // Graph-bound segments are tested against the bloated half size, so the widened box's
            // sides can align; e.g. 50x30 gives extents (25,15).
            collectIntersections(srcOffset, srcExtents, nodeSegments, obstacles);
        }

        List edgeSegments = createEdgeSegments();
        if(edgeSegments != null && !edgeSegments.isEmpty())
        {
            // Segments from other nodes are tested against the unbloated half size.
            Point srcExtents = new Point(0.5D * sourceStateBox.getWidth(), 0.5D * sourceStateBox.getHeight());
            collectIntersections(srcOffset, srcExtents, edgeSegments, obstacles);
        }

        MutableList centerSegments = new MutableList();
        RectangleD bounds = nodeRealizer.getNodeBounds();
        double nb_cx = bounds.getX() + 0.5D * bounds.getWidth();
        double nb_cy = bounds.getY() + 0.5D * bounds.getHeight();
        Point center = sourceStateBox.getCenter();
        // Two segments link the node box center and the realizer's node-bounds center: orientation
        // 1 spans their y values, orientation 0 their x values.
        centerSegments.add(new SegmentRange((byte)1, center, Math.min(center.getY(), nb_cy), Math.max(center.getY(), nb_cy)));
        centerSegments.add(new SegmentRange((byte)0, center, Math.min(center.getX(), nb_cx), Math.max(center.getX(), nb_cx)));
        collectIntersections(srcOffset, new Point(0.5D *sourceStateBox.getWidth(), 0.5D * sourceStateBox.getHeight()), centerSegments, obstacles);
    }

    private void collectIntersections(Point offset, Point extents, List obstacles, List intersections)
    {
        boolean stop = Graph.flag;

        // The tolerance is divided by the view scale; e.g. tolerance 6 at scale 2 gives 3.
        double tol = getTolerance() / getConverter().getScale();

        for(Object element : obstacles)
        {
            PathSegment obstacle = (PathSegment)element;

            // Orientation 1 segments are compared on y, the others on x further down; a direction
            // outside the handled codes skips the segment.
            if(obstacle.getOrientation() == (byte)1)
            {
                double lineY = obstacle.getPoint().getY();
                double offsetY = offset.getY();
                if(obstacle.getDirection() == (byte)16 )
                {
                    // Direction 16 compares the line with the box center itself.
                    double delta = lineY - offsetY;
                    if(!(Math.abs(delta) < tol))
                        continue;
                    // The weight tol - |delta| grows as the line gets closer; the stored value
                    // equals lineY, since offsetY + delta = lineY.
                    intersections.add(Intersection.create(tol - Math.abs(delta), obstacle, true, offsetY + delta));
                    if(!stop)
                        continue;
                }

                double extentY = extents.getY();

                if(obstacle.getDirection() == (byte)4)
                {
                    double delta = lineY - (offsetY + extentY);
                    if(!(Math.abs(delta) < tol))
                        continue;
                    intersections.add(Intersection.create(tol - Math.abs(delta), obstacle, true, offsetY + delta));
                    if(!stop)
                        continue;
                }

                if(obstacle.getDirection() != (byte)8)
                    continue;
                // Direction 8 does the same with offset minus extent.
                double delta = lineY - (offsetY - extentY);
                if(!(Math.abs(delta) < tol))
                    continue;
                intersections.add(Intersection.create(tol - Math.abs(delta), obstacle, true, offsetY + delta));
                if(!stop)
                    continue;
            }

            //code below is same but role of x and y are reversed

            double lineX = obstacle.getPoint().getX();
            double offsetX = offset.getX();
            if(obstacle.getDirection() == (byte)16 )
            {
                double delta = lineX - offsetX;
                if(!(Math.abs(delta) < tol))
                    continue;
                intersections.add(Intersection.create(tol - Math.abs(delta), obstacle, false, offsetX + delta));
                if(!stop)
                    continue;
            }

            double extentX = extents.getX();

            if(obstacle.getDirection() == (byte)1)
            {
                double delta = lineX - (offsetX + extentX);
                if(!(Math.abs(delta) < tol))
                    continue;
                intersections.add(Intersection.create(tol - Math.abs(delta), obstacle, false, offsetX + delta));
                if(!stop)
                    continue;
            }

            if(obstacle.getDirection() != (byte)2)
                continue;
            double delta = lineX - (offsetX - extentX);
            if(!(Math.abs(delta) < tol))
                continue;
            intersections.add(Intersection.create(tol - Math.abs(delta), obstacle, false, offsetX + delta));
            if(stop)
                break;
        }
    }

    private List createNodeSegments()
    {
        List segments = new MutableList();

        Graph nreal = graph;
        // With no nodes in the graph the list comes back empty, and addObstacles skips this step.
        if(!hasNodes(nreal))
            return segments;

        {
            // These values come from the graph's own bounds: left, top and center.
            double leftX   = nreal.getX();
            double topY    = nreal.getY();
            double cx      = leftX + nreal.getWidth()  * 0.5D;
            double cy      = topY  + nreal.getHeight() * 0.5D;

            Point  center  = nodeRealizer.getBox().getCenter();
            double minY = Math.min(cy, center.getY());
            double maxY = Math.max(cy, center.getY());
            // All seven orientation 1 segments use the graph center y as their point, with
            // directions 16, 4, 16, 8, 4, 16, 8, and span from the graph center y to the node box
            // center y.
            segments.add(createHorizontalSegment((byte)16, cx,     cy, minY, maxY));
            segments.add(createHorizontalSegment((byte) 4, leftX, cy, minY, maxY));
            segments.add(createHorizontalSegment((byte)16, leftX, cy, minY, maxY));
            segments.add(createHorizontalSegment((byte) 8, leftX, cy, minY, maxY));
            segments.add(createHorizontalSegment((byte) 4, leftX + nreal.getWidth(), cy, minY, maxY));
            segments.add(createHorizontalSegment((byte)16, leftX + nreal.getWidth(), cy, minY, maxY));
            segments.add(createHorizontalSegment((byte) 8, leftX + nreal.getWidth(), cy, minY, maxY));

            double minX = Math.min(cx, center.getX());
            double maxX = Math.max(cx, center.getX());
            // Likewise, all seven orientation 0 segments use the graph center x and span the two
            // centers' x values.
            segments.add(createVerticalSegment((byte)16, cx, cy, minX, maxX));
            segments.add(createVerticalSegment((byte) 1, cx, topY, minX, maxX));
            segments.add(createVerticalSegment((byte)16, cx, topY, minX, maxX));
            segments.add(createVerticalSegment((byte) 2, cx, topY, minX, maxX));
            segments.add(createVerticalSegment((byte) 1, cx, topY + nreal.getHeight(), minX, maxX));
            segments.add(createVerticalSegment((byte)16, cx, topY + nreal.getHeight(), minX, maxX));
            segments.add(createVerticalSegment((byte) 2, cx, topY + nreal.getHeight(), minX, maxX));
        }

        return segments;
    }

    private List createEdgeSegments()
    {
        boolean stop = Graph.flag;

        List segments = new MutableList();

        Graph nreal      = graph;
        // cbox marks the moved node; cx and cy are its node-bounds center, which bounds the range
        // of every segment built here.
        BoundingBox cbox = nodeRealizer.getBox();
        RectangleD bounds = nodeRealizer.getNodeBounds();
        double cx = bounds.getX() + 0.5D *bounds.getWidth();
        double cy = bounds.getY() + 0.5D *bounds.getHeight();

        int i = 0;
        while(i < nreal.getNodeCount())
        {
            NodeRealizer nrealizer = nreal.getNodeRealizer(i);
            BoundingBox dstBox  = nrealizer.getBox();
            // Skips every node whose box equals the moved node's box, the node itself included,
            // and every node outside the visible area.
            if(!cbox.equals(dstBox) && overlapsView(dstBox))
            {
                RectangleD ctBounds = nrealizer.getNodeBounds();
                double leftX   = ctBounds.getX();
                double topY    = ctBounds.getY();
                double width   = ctBounds.getWidth();
                double height  = ctBounds.getHeight();
                double ctcx    = leftX + 0.5D * width;
                double ctcy    = topY  + 0.5D * height;

                double minY = Math.min(ctcy, cy);
                double maxY = Math.max(ctcy, cy);
                // Three orientation 1 segments at the other node's center y, with directions 8,
                // 16, 4; then three orientation 0 segments at its center x, with directions 2, 16,
                // 1.
                segments.add(createHorizontalSegment((byte) 8, leftX, ctcy, minY, maxY));
                segments.add(createHorizontalSegment((byte)16, ctcx, ctcy, minY, maxY));
                segments.add(createHorizontalSegment((byte) 4, leftX + width, ctcy, minY, maxY));
                double minX = Math.min(ctcx, cx);
                double maxX = Math.max(ctcx, cx);
                segments.add(createVerticalSegment((byte) 2, ctcx, topY, minX, maxX));
                segments.add(createVerticalSegment((byte)16, ctcx, ctcy, minX, maxX));
                segments.add(createVerticalSegment((byte) 1, ctcx, topY + height, minX, maxX));
            }
            i++;
            if(stop)
                break;
        }
        return segments;
    }

    private static PathSegment createVerticalSegment(byte direction, double atX, double y, double minY, double maxY)
    {
        return createSegment((byte)0, direction, atX, y, minY, maxY);
    }

    private static PathSegment createHorizontalSegment(byte direction, double x, double atY, double minX, double maxX)
    {
        return createSegment((byte)1, direction, x, atY, minX, maxX);
    }

    private static PathSegment createSegment(byte orientation, byte direction, double x, double y, double min, double max)
    {
        // Orientation 0 comes from createVerticalSegment and 1 from createHorizontalSegment.
        return new PathSegment(orientation, direction, new Point(x, y), min, max, null, 1.0D);
    }

    private boolean overlapsView(BoundingBox box)
    {
        Rectangle2D rect2d = getConverter().getVisibleBounds();
        // Turns the converter's visible bounds into a RectangleD for BoundingBox.intersects; a
        // node outside them adds no segments.
        return BoundingBox.intersects(box, new RectangleD(rect2d.getX(), rect2d.getY(), rect2d.getWidth(), rect2d.getHeight()), 0.0D);
    }

    public double getSpacing()
    {
        return spacing;
    }

    public void setSpacing(double d)
    {
        spacing = d;
    }

    public double getMargin()
    {
        return margin;
    }

    public void setMargin(double d)
    {
        margin = d;
    }
}
