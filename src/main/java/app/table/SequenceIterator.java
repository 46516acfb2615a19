package app.table;

import app.reflect.EdgeInfo;
import app.reflect.NodeCursor;

/**
 *  <code>SequenceIterator</code> is a helper class for
 *  <code>GraphView</code> to iterate over all edges of a graph.
 * 
 */
final class SequenceIterator extends ItemTraversal {
	/**
	 *  edge position iterator
	 */
	private final NodeCursor cursor;

	/**
	 *  flag whether to traverse backward
	 */
	private final boolean reverse;

	/**
	 *  Constructor.
	 * 
	 *@param  graph   the associated graph
	 *@param  options an <code>int</code> value
	 *@param  reverse a <code>boolean</code> value
	 */
	SequenceIterator(GraphView graph, int options, boolean reverse) {
		super(graph, options);
		// A forward traversal starts at the last edge and walks back with prev. A reverse
		// traversal starts at the cursor's initial position and walks with next.
		this.cursor = graph.edges();
		this.reverse = reverse;
		if (!reverse) {
			cursor.toLast();
		}
	}

	/**
	 *  Continue with visiting the edges in this iterator.
	 */
	void process() {
		boolean altMode = Graph.altMode;
		while (pending.isEmpty() && cursor.ok()) {
			EdgeInfo info = cursor.edge();
			if (reverse) {
				// The cursor moves before the visit, so the visit runs with the cursor already on
				// the neighbouring edge.
				cursor.next();
				visitEdgeBackward(info);
				if(!altMode)continue;
			}
			cursor.prev();
			visitEdge(info);
			if(altMode)break;
		}
	}

}
