/*
 * Walks the currently selected items of a view breadth first along out-edges, one process call at
 * a time. A call either expands the nodes reached so far or starts from the next selected node.
 * When both run out, it hands the finished traversal to collect().
 */
package app.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.NodeCursor;
import app.table.view.GraphOperation;

/**
 * Traverses a view from the nodes its operation selects along their edges, breadth first; each
 * finished traversal is collected.
 */
abstract class TraversalCollector extends ItemTraversal {
    final List traversals = new ArrayList();
    private final GraphOperation operation;
    private Iterator sources;
    private final List reached = new ArrayList();

    TraversalCollector(final GraphView graph, final GraphOperation operation, final int options) {
        super(graph, options);
        this.operation = operation;
    }

    /**
     * Queues the traversal of the edge.
     */
    void collect(final EdgeInfo edge) {
        visitEdge(edge);
    }

    /**
     * Collects the finished traversal.
     */
    abstract void collect();

    void process() {
        // sources is null before the first call and after each finished traversal, so the next
        // call starts again over the current selection.
        if (sources == null) {
            sources = operation.forwardIterator(operation.select(graph));
        }
        // Nodes reached earlier are expanded before any new source is taken, which keeps the order
        // breadth first.
        while (pending.isEmpty()) {
            if (!reached.isEmpty()) {
                GraphItem n = (GraphItem) reached.remove(0);
                for (NodeCursor c = n.outEdges(); c.ok(); c.next()) {
                    collect(c.edge());
                }
            } else if (sources.hasNext()) {
                visitNode((GraphItem) sources.next());
            } else {
                // Nothing is reached and no source is left, so the traversal is over.
                collect();
                sources = null;
                return;
            }
        }
        // What is now pending counts as reached, so a later call expands its out-edges.
        reached.addAll(pending);
    }
}
