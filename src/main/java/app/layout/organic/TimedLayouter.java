/*
 * Runs the core layouter, then spends any time left of the limit on a RefineLayouter pass. The
 * limit counts from startTime, so refinement runs only if mode is non-zero, the graph has a
 * Flags.timeKey provider and time remains. It also needs every node's RoutableCheck to pass.
 * During refinement the partition data provider is hidden and a routability node map is exposed.
 * Both changes are undone afterwards, and a snapshot captured before refinement is restored.
 */
package app.layout.organic;

import app.geom.BatchRunner;
import app.layout.Endpoint;
import app.layout.LayoutComponent;
import app.layout.PartitionBase;
import app.layout.partition.PartitionData;
import app.layout.refine.RefineLayouter;
import app.reflect.GraphItem;
import app.reflect.ItemCursor;
import app.reflect.MutableList;
import app.reflect.NodeIntMap;
import app.reflect.NodeMap;
import app.util.GraphSnapshot;
import app.util.MapFactory;

/**
 * Runs the core layouter and afterwards a refinement layouter for the
 * time that is left of the time limit.
 */

class TimedLayouter extends PartitionBase
{
    /**
     * Reads the field directly and gives the same value as getSpacing.
     */
    static double spacingOf(TimedLayouter instance)
    {
        return instance.spacing;
    }

    private double spacing;
    private long timeLimit, startTime;
    private byte mode;

    private TimedLayouter(final LayoutComponent b) {
        super(b);
    }

    /**
     * The constructor is private, so instances are built here with all four parameters set.
     * startTime must use the System.currentTimeMillis clock, because doLayout subtracts it from
     * that clock's value.
     */
    static TimedLayouter create(LayoutComponent layouter, double spacing, long timeLimit, byte mode, long startTime)
    {
        TimedLayouter instance = new TimedLayouter(layouter);
        instance.setSpacing(spacing);
        instance.setTimeLimit(timeLimit);
        instance.setMode(mode);
        instance.setStartTime(startTime);

        return instance;
    }

    public double getSpacing() {
        return spacing;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public boolean canLayout(final Endpoint g) { return canLayoutCore(g); }


    /**
     * Queues one RoutableCheck per node and runs the batch through BatchRunner. The
     * CollectingVisitor writes its results into d, and its success flag becomes the result.
     */
    private boolean checkEdgesRoutable(final Endpoint g, NodeMap d)
    {
        final boolean is_debug = Flags.singleStep;
        final MutableList routability = new MutableList();
        GraphItem item;
        ItemCursor ic = g.nodes();
        while (ic.ok()) {
            item = ic.node();
            routability.add(new RoutableCheck(this, item, g));
            ic.next();
            if (is_debug) {
                break;
            }
        }

        final CollectingVisitor cv = new CollectingVisitor(d);
        BatchRunner.run(routability, cv);
        return cv.isSuccess();
    }

    public void doLayout(final Endpoint g) {

        doLayoutCore(g);

        long currentTime = System.currentTimeMillis();

        //compute the remaining time
        long remainingTime = timeLimit - (currentTime-startTime);

        // For example, a timeLimit of 5000 and a startTime of 1000 leave 1500 ms at time 4500, but
        // at time 6500 they give -500, so the method returns.
        if ( mode==0 || g.getDataProvider(Flags.timeKey)==null || remainingTime<=0) {
            return;
        }

        NodeMap temp = MapFactory.createNodeMap();
        // On failure it returns before any provider is added, so only the core layout has changed
        // the graph.
        if (!checkEdgesRoutable(g, temp)) return;
        g.addDataProvider(RefineLayouter.NODE_DPKEY, temp);

        GraphSnapshot tg2p = new GraphSnapshot(g);
        tg2p.capture();

        // The partition data is taken off during refinement and put back afterwards; null means
        // there is nothing to put back.
        NodeIntMap tMap = g.getDataProvider(PartitionData.DPKEY);
        if (tMap!=null) {
            g.removeDataProvider(PartitionData.DPKEY);
        }
        RefineLayouter refiner = new RefineLayouter();

        refiner.setTimeLimit(remainingTime);
        refiner.setForceModel((byte)3);
        // The spacing is rounded up to an int, so 2.1 becomes 3.
        refiner.setSpacing((int)Math.ceil(getSpacing()));
        refiner.setGroupMode((byte)0);
        refiner.setQuality((byte)1);
        refiner.setRandomize(false);
        refiner.doLayout(g);

        if (tMap!=null) {
            g.addDataProvider(PartitionData.DPKEY,tMap);
        }

        g.removeDataProvider(RefineLayouter.NODE_DPKEY);

        tg2p.restore();
    }
}
