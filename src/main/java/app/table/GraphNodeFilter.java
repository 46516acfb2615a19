package app.table;

import app.reflect.GraphItem;

/**
 *  The node filter implementation. It uses the given graph to filter all node
 *  items, that are not members of the graph.
 * 
 */
class GraphNodeFilter implements app.util.Filter {
	/**
	 *  the associated graph
	 */
	private final GraphView graph;

	/**
	 *  Constructor receiving the graph.
	 * 
	 *@param  graph the graph to be associated with this filter
	 */
	GraphNodeFilter(GraphView graph) {
		this.graph = graph;
	}

	/**
	 *  Test if the node is a member of the graph.
	 * 
	 *@param  dataItem the node to be filtered
	 *@return boolean
	 */
	public boolean accept(Object dataItem) {
		// Any item that is not a GraphItem fails the cast with a ClassCastException instead of
		// being rejected.
		return graph.contains((GraphItem) dataItem);
	}
}
