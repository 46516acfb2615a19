package app.layout.family;

import java.util.Comparator;

import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.reflect.Node;

/**
 * Orders nodes as the current layout does: by x, then by y.
 */
class LayoutOrderComparator implements Comparator {
	private final LayoutGraph graph;

	LayoutOrderComparator (FamilyTreeLayoutStage stage, LayoutGraph graph) {
		this.graph = graph;
	}

	public int compare (Object a, Object b) {
		// Compares upper-left corners, not centres, so nodes of different sizes can order
		// differently than their centres would.
		NodeBox p = graph.getNodeBox ((Node) a);
		NodeBox q = graph.getNodeBox ((Node) b);
		// Equal x falls back to y; equal corners compare as 0.
		int byX = Double.compare (p.getX(), q.getX());
		return byX != 0 ? byX : Double.compare (p.getY(), q.getY());
	}
}
