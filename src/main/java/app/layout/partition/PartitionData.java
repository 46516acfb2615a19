package app.layout.partition;

/**
 * Keys of the partition data of a graph: under DPKEY the graph gives each node its parent
 * group node, or null for a top-level node.
 */
public final class PartitionData {
    public static final Object DPKEY = "app.layout.partition.PartitionData.DPKEY";

    /**
     * Only keys live here, so the class is never instantiated from outside.
     */
    private PartitionData() {
    }
}
