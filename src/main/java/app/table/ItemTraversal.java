package app.table;

import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import app.reflect.EdgeInfo;
import app.reflect.GraphItem;

/**
 * Iterates over the nodes that a traversal of a view reaches. process() visits items until one
 * leaves a node in pending: a node visit reaches the node, an edge visit its target, and the
 * backward visits reach the node or the edge's source ahead of the nodes pending. A node is
 * reached once, unless the options include REVISIT.
 */
abstract class ItemTraversal implements Iterator {
    static final int REVISIT = 1;

    final GraphView graph;
    final int options;
    final LinkedList pending = new LinkedList();
    /**
     * Indexed by GraphItem.index(), so indexes must be unique and non-negative, or BitSet throws.
     */
    final BitSet visited = new BitSet();

    ItemTraversal(final GraphView graph, final int options) {
        this.graph = graph;
        this.options = options;
    }

    abstract void process();

    public boolean hasNext() {
        if (pending.isEmpty()) {
            // Refills lazily. When process adds nothing, the iteration ends.
            process();
        }
        return !pending.isEmpty();
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return pending.removeFirst();
    }

    void visitNode(final GraphItem n) {
        reach(n, false);
    }

    void visitNodeBackward(final GraphItem n) {
        reach(n, true);
    }

    void visitEdge(final EdgeInfo e) {
        reach(e.target(), false);
    }

    void visitEdgeBackward(final EdgeInfo e) {
        reach(e.source(), true);
    }

    private void reach(final GraphItem n, final boolean ahead) {
        // With REVISIT set, a node may be pending several times. Without it, the first reach wins,
        // whether forward or backward.
        if (visited.get(n.index()) && (options & REVISIT) == 0) {
            return;
        }
        visited.set(n.index());
        if (ahead) {
            // Backward reaches are taken next, ahead of earlier pending nodes. Forward ones wait
            // at the back.
            pending.addFirst(n);
        } else {
            pending.addLast(n);
        }
    }
}
