package app.table;

import java.util.Iterator;

import app.reflect.EdgeInfo;
import app.reflect.GraphItem;

/**
 *  An iterator that visits the elements in a GraphItem collection.
 * 
 */
final class ElementIterator extends ItemTraversal {
	/**
	 *  Iterator over the items.
	 */
	private final Iterator items;

	/**
	 *  Flag whether items are visited backward.
	 */
	private final boolean visitFirst;

	/**
	 *  <<constructor>>  Create a new iterator for the given graph, items
	 *  and options.
	 */
	ElementIterator(GraphView graph, Iterator items, int options, boolean visitFirst) {
		super(graph, options);
		this.items = items;
		this.visitFirst = visitFirst;
	}

	/**
	 *  Continue with visiting the items in this iterator.
	 */
	void process() {
		boolean altMode = Graph.altMode;
		while (pending.isEmpty() && items.hasNext()) {
			Object item = items.next();
			// In normal mode an edge gets one visit: backward if visitFirst is set, otherwise
			// forward. In alt mode it falls through to the node checks.
			if (item instanceof EdgeInfo) {
				if (visitFirst) {
					visitEdgeBackward((EdgeInfo) item);
					if(!altMode)continue;
				}
				visitEdge((EdgeInfo) item);
				if(!altMode)continue;
			}
			// Items that are neither edges nor nodes are skipped silently.
			if (!(item instanceof GraphItem)) {
				continue;
			}
			if (visitFirst) {
				visitNodeBackward((GraphItem) item);
				if(!altMode)continue;
			}
			visitNode((GraphItem) item);
			if(altMode)break;
		}
	}
}
