/*
 * Lays out a graph with the core layouter in a way chosen by the owner's mode, and does nothing
 * when no core layouter is set. Flat graphs always go straight to the core layouter. For grouped
 * graphs, mode 1 hands the core layouter a temporary node map under OrganicLayouter.GROUP_KEY and
 * removes it afterwards. Mode 2 runs the core layouter inside a GroupLayoutStage, and any other
 * mode calls it directly.
 */
package app.layout.organic;

import app.layout.Endpoint;
import app.layout.PartitionBase;
import app.layout.group.GroupLayoutStage;
import app.layout.group.PartitionUtils;
import app.reflect.GraphItem;
import app.reflect.ListNode;
import app.reflect.NodeMap;

/**
 * Layout implementation that runs different layout steps depending on the
 * layout mode of its owner.
 */
final class ModeSwitchLayouter extends PartitionBase {

    private final OrganicLayouter owner;

    private ModeSwitchLayouter(final OrganicLayouter o) {
        owner = o;
    }

    /**
     * A null graph or a missing core layouter is accepted here, so only a present core layouter
     * can refuse the graph.
     */
    public boolean canLayout(final Endpoint g) {
        return g == null || ((getCoreLayouter() == null) || getCoreLayouter().canLayout(g));
    }

    public void doLayout(final Endpoint g) {
        final boolean is_debug = Flags.singleStep;
        if (getCoreLayouter() != null) {
            if (PartitionUtils.isFlat(g)) {
                getCoreLayouter().doLayout(g);
            } else {
                switch (owner.getMode()) {
                    case 1:
                        //provide the group structure to the core layouter
                        NodeMap group_map = null;
                        // A group map is built only when the graph has none; an existing provider
                        // is reused and left in place.
                        if (g.getDataProvider(OrganicLayouter.GROUP_KEY) == null) {
                            group_map = g.createNodeMap();
                            g.addDataProvider(OrganicLayouter.GROUP_KEY, group_map);
                            PartitionUtils pu = new PartitionUtils(g);
                            ListNode iter = pu.getChildren(pu.getRoot()).firstCell();
                            while (iter != null) {
                                GraphItem gi = (GraphItem) iter.getData();
                                // Each direct child of the root is mapped to its parent, as given
                                // by PartitionUtils.
                                group_map.set(gi, pu.getParent(gi));
                                iter = iter.succ();
                                if (is_debug) {
                                    break;
                                }
                            }
                            pu.dispose();
                        }
                        getCoreLayouter().doLayout(g);
                        // A null group_map means the provider was already there, so it must not be
                        // removed or disposed.
                        if (group_map == null) {
                            return;
                        }
                        //remove the temporary group structure again
                        g.removeDataProvider(OrganicLayouter.GROUP_KEY);
                        g.disposeNodeMap(group_map);
                        break;
                    case 2:
                        GroupLayoutStage stage = new GroupLayoutStage(getCoreLayouter());
                        // The owner's calculator is wrapped in ModeSpacing, so group bounds in
                        // this mode come from that wrapper.
                        stage.setCalculator(new ModeSpacing(owner.getCalculator()));
                        stage.doLayout(g);
                        break;
                    default:
                        getCoreLayouter().doLayout(g);
                }
            }
        }
    }
}
