package app.layout.family;

import java.util.Comparator;

import app.reflect.DataProvider;
import app.reflect.Node;
import app.reflect.NodeIntMap;

/**
 * Orders child family nodes by the value the graph gives them under the order key, or without
 * one by their number of descendants, fewest first.
 */
class ChildOrderComparator implements Comparator {
	private final NodeIntMap depths;
	private final Object orderKey;

	ChildOrderComparator (FamilyTreeLayoutStage stage, NodeIntMap depths, Object orderKey) {
		this.depths = depths;
		this.orderKey = orderKey;
	}

	public int compare (Object a, Object b) {
		// The provider is looked up on the first node only and used for both.
		DataProvider order = orderKey == null ? null : ((Node) a).data().provider (orderKey.toString());
		if (order != null) {
			// Order values must be Numbers; a missing value throws.
			return Double.compare (((Number) order.get (a)).doubleValue(), ((Number) order.get (b)).doubleValue());
		}
		// Without an order, nodes are compared by their int values in depths, smaller first.
		return Integer.compare (depths.getInt (a), depths.getInt (b));
	}
}
