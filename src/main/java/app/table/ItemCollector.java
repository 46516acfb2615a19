package app.table;

import app.table.view.GraphOperation;

/**
 *  Collects the traversal of a graph into a collection.
 * 
 */
class ItemCollector extends TraversalCollector {

	/**
	 *  <<constructor>>  Creates a new collector for the given graph, operation
	 *  and options.
	 */
	ItemCollector(GraphView graph, GraphOperation operation, int options) {
		super(graph, operation, options);
	}

	/**
	 *  Adds this traversal to the collection.
	 */
	void collect() {
		// Each call adds a new entry and never checks for an existing one, so repeated calls
		// collect duplicates.
		traversals.add(new TraversalEntry(this));
	}
}
