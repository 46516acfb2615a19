package app.table;

import java.util.BitSet;

/**
 * A collected traversal: the indices of the nodes it reached.
 */
class TraversalEntry {
    final BitSet visited;

    TraversalEntry(final TraversalCollector collector) {
        // A copy, so later traversals of the collector leave this entry's bits unchanged.
        visited = (BitSet) collector.visited.clone();
    }
}
