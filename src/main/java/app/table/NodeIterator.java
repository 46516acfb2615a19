package app.table;

import java.util.Iterator;

import app.reflect.GraphItem;
import app.table.view.GraphOperation;

/**
 * An iterator that visits the nodes in a GraphItem collection.
 * 
 */
final class NodeIterator extends ItemTraversal {
	/**
	 * Iterator over GraphItem.
	 */
	private final Iterator items;

	/**
	 * Flag whether to iterate backwards over the nodes.
	 */
	private final boolean reverse;

	/**
	 *  <<constructor>>  Create a new iterator over the nodes that the given
	 *  operation selects from the given graph.
	 */
	NodeIterator(GraphView graph, GraphOperation operation, int options,
		boolean reverse) {
		// Only the chosen branch runs, so select is called once. The reverse flag picks both the
		// iterator direction and the visit direction.
		this(graph, reverse ? operation.reverseIterator(operation.select(graph))
		: operation.forwardIterator(operation.select(graph)), options, reverse);
	}

	/**
	 *  <<constructor>>  Create a new iterator over all nodes of the given graph.
	 */
	NodeIterator(GraphView graph, int options, boolean reverse) {
		this(graph, reverse ? app.util.Iterators.reverse(graph.nodes()) : app.util.Iterators
			.forward(graph.nodes()), options, reverse);
	}

	/**
	 *  <<constructor>>  Create a new iterator for the given graph and items.
	 */
	private NodeIterator(GraphView graph, Iterator items, int options,
		boolean reverse) {
		super(graph, options);
		this.items = items;
		this.reverse = reverse;
	}

	/**
	 *  Continue with visiting the items in this iterator.
	 */
	void process() {
		// Read once per call, so a change to Graph.altMode takes effect on the next call. The loop
		// stops as soon as a visit leaves work in pending.
		boolean altMode = Graph.altMode;
		while (pending.isEmpty() && items.hasNext()) {
			GraphItem item = (GraphItem) items.next();
			// Normally a reverse iterator visits only backward. In alt mode it visits backward,
			// then forward, and stops after one item.
			if (reverse) {
				visitNodeBackward(item);
				if(!altMode)continue;
			}
			visitNode(item);
			if(altMode)break;
		}
	}
}
