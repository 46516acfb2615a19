/*
 * Lays out a graph of person nodes and family nodes, whose edges run from each family node to its
 * persons, as one horizontal row. doLayout first builds a left-to-right order: it either sorts all
 * nodes, or starts from the person with the most incoming nodes and lets arrangeChildren place
 * each family, and the family's other person, beside it recursively. Boxes are then placed along
 * that order. Family nodes that may not stay in the row are marked in an occupied array and moved
 * into lower rows, and the edges they send to persons are spread across each person's width.
 * countDescendants fills the depths map, which childComparator reads while arrangeChildren sorts
 * families.
 */
package app.layout.family;

import app.reflect.DataProvider;
import app.reflect.EdgeCursor;
import app.reflect.EdgeList;
import app.reflect.Edge;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeIntMap;
import app.reflect.NodeList;
import app.geom.Bounds;
import app.geom.Point;
import app.layout.EdgeLayout;
import app.layout.LayoutComponent;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.util.NodeMaps;

import java.util.ArrayList;

class FamilyTreeLayoutStage implements LayoutComponent {

	/** Current settings object. **/
	private final FamilyTreeSettings settings;
	/** Indicates whether to sort all nodes with a comparator instead of arranging them. **/
	private boolean sortFamilies;
	/** Stores the number of descendants of child nodes. **/
	private NodeIntMap depths;
	/** Comparator to sort children. **/
	private ChildOrderComparator childComparator;

	/** Creates a new node stage for a concrete layout settings object. **/
	FamilyTreeLayoutStage (FamilyTreeSettings settings) {
		this.settings = settings;
		sortFamilies = false;
		// depths is handed to childComparator, so the values written in arrangeChildren are the
		// ones the comparator sees during sorting.
		depths = NodeMaps.newIntMap();
		childComparator = new ChildOrderComparator (this, depths, FamilyTreeSettings.getOrderKey (settings));
	}

	/** Indicates whether to sort families or not. **/
	public boolean getSortFamilies () {
		return sortFamilies;
	}

	/** Indicates whether to sort families or not. **/
	public void setSortFamilies (boolean sortFamilies) {
		this.sortFamilies = sortFamilies;
	}

	public boolean canLayout (LayoutGraph graph) {
		// Accepts every graph; doLayout itself handles the one-node and two-node cases.
		return true;
	}

	public void doLayout (LayoutGraph graph) {
		// if only one node, we don't need to layout it
		if (graph.nodeCount() == 1) {
			return;
		}

		// a graph of one person and one family node of small depth gets a special layout
		if (graph.nodeCount() == 2 && FamilyTreeSettings.isEnabled (settings) && FamilyTreeSettings.getDepthProvider (settings).getInt (graph.firstNode()) < 2 && FamilyTreeSettings.getDepthProvider (settings).getInt (graph.secondNode()) < 2) {
			// The loop takes a FAMILY node as child and any other node as parent; if both nodes
			// have the same type, one stays null and the general path below runs instead.
			NodeCursor n = graph.nodes();
			Node parent = null, child = null;
			while (n.hasNext()) {
				Node v = n.current();
				if ("FAMILY".equals (graph.dataProvider ("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE").get (v))) {
					child = v;
				} else {
					parent = v;
				}
				n.advance();
			}
			if (parent != null && child != null) {
				NodeBox parentBox = graph.getNodeBox (parent);
				NodeBox childBox = graph.getNodeBox (child);

				// place the child below the parent
				parentBox.moveBy (- parentBox.getWidth() / 2, 0);
				// Moving each box left by half its width centres it on its former x; the family
				// box is then lowered by the parent's height plus node spacing.
				childBox.moveBy (- childBox.getWidth() / 2, parentBox.getHeight() + FamilyTreeSettings.getNodeSpacing (settings));

				EdgeCursor e = child.outgoingEdges();
				while (e.hasNext()) {
					EdgeLayout edgeLayout = graph.getEdgeLayout (e.current());
					edgeLayout.clear();
					edgeLayout.addFirst (new Point (0, 0));
					edgeLayout.addLast (new Point (0, 0));
					e.advance();
				}

				Bounds bounds = (Bounds) FamilyTreeSettings.getBoundsMap (settings).get (parent);
				// Only the third bounds component changes, to minus (spacing + family height);
				// e.g. spacing 20 and height 30 give -50.
				bounds = new Bounds (bounds.x, bounds.y, -FamilyTreeSettings.getNodeSpacing (settings) - graph.getNodeBox (child).getHeight(), bounds.height);
				FamilyTreeSettings.getBoundsMap (settings).put (parent, bounds);
				return;
			}
		}

		NodeList unshiftedChildren, shiftedChildren;
		NodeList unlinkedNodes = new NodeList();

		// With sorting on, the order comes only from LayoutOrderComparator and arrangeChildren is
		// skipped.
		if (sortFamilies) {
			unlinkedNodes.addAll (graph.nodes());
			unlinkedNodes.sort (new LayoutOrderComparator (this, graph));
		} else {
			// Here unshiftedChildren collects persons and shiftedChildren collects family nodes;
			// arrangeChildren removes entries from both as it places them.
			unshiftedChildren = new NodeList();
			shiftedChildren = new NodeList();

			Node stem = null; int stemDegree = 0;
			NodeCursor it = graph.nodes();
			while (it.hasNext()) {
				Node v = it.current();
				if (! "FAMILY".equals (graph.dataProvider ("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE").get (v))) {
					unshiftedChildren.add (v);
				} else {
					shiftedChildren.add (v);
				}
				it.advance();
			}

			// the person with the most incoming nodes becomes the stem
			for (int i = 0; i < unshiftedChildren.size(); ++ i) {
				Node v = (Node) unshiftedChildren.get (i);
				// Strict > keeps the first of equal persons; e.g. in-degrees 2, 3, 3 pick the
				// second.
				if (v.incomingNodes().degree() > stemDegree) {
					stemDegree = v.incomingNodes().degree();
					stem = v;
				}
			}
			unshiftedChildren.remove (stem);
			unlinkedNodes.add (stem);

			arrangeChildren (unshiftedChildren, shiftedChildren, unlinkedNodes, stem);
		}
		// From here the roles swap: unshiftedChildren holds family nodes and shiftedChildren holds
		// persons, each in order.
		unshiftedChildren = new NodeList();
		shiftedChildren = new NodeList();

		int childShift = 0;
		double maxChildHeight = 0;
		double parentMinHeight = Double.MAX_VALUE;
		ArrayList order = new ArrayList( );

		for (int i = 0; i < unlinkedNodes.size(); ++ i) {
			Node v = (Node) unlinkedNodes.get (i);
			NodeBox box = graph.getNodeBox (v);
			if ("FAMILY".equals (graph.dataProvider ("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE").get (v))) {
				unshiftedChildren.add (v);
				// order stores each family node's position in unlinkedNodes, parallel to
				// unshiftedChildren.
				order.add (new Integer (i));
				// The slot is max(width*1.5, childSpacing) wide and the box sits at
				// max((childSpacing-width)/2, width/4) inside it; e.g. width 40 and spacing 100
				// give offset 30 and slot 100. childShift is an int, so each slot width added is
				// truncated.
				box.moveBy (childShift + Math.max ((FamilyTreeSettings.getChildSpacing (settings) - box.getWidth()) / 2, box.getWidth() / 4), - box.getHeight() / 2);
				childShift += Math.max (box.getWidth() * 1.5, FamilyTreeSettings.getChildSpacing (settings));
			} else {
				shiftedChildren.add (v);
				parentMinHeight = Math.min (box.getHeight(), parentMinHeight);
				maxChildHeight = Math.max (box.getHeight(), maxChildHeight);
				// Persons are packed edge to edge; their minimum and maximum heights drive
				// alignment and the rows below.
				box.moveBy (childShift, - box.getHeight() / 2);
				childShift += box.getWidth();
			}
		}

		// align the persons vertically
		if (FamilyTreeSettings.getAlignment (settings) != 0) {
			// Alignment 1 puts every person's bottom at parentMinHeight/2, and any other non-zero
			// value puts every top at -parentMinHeight/2; with 0, persons stay centred on y = 0.
			for (int i = 0; i < shiftedChildren.size(); ++ i) {
				NodeBox box = graph.getNodeBox (shiftedChildren.get (i));
				if (FamilyTreeSettings.getAlignment (settings) == 1) {
					box.setLocation (box.getX(), - (box.getHeight() - parentMinHeight / 2));
				} else {
					box.setLocation (box.getX(), - parentMinHeight / 2);
				}
			}
		}

		// occupied[p] becomes 1 when the family node at order position p is moved below the person
		// row.
		int[] occupied = new int[unlinkedNodes.size()];
		// Holds the position of the previously examined family node, shifted or not; starting at
		// -2, it can never equal orderNumber - 1 for the first one.
		int lastShifted = -2;

		for (int i = 0; i < unshiftedChildren.size(); ++ i) {
			boolean shifted = false;
			Node v = (Node) unshiftedChildren.get (i);
			int orderNumber = ((Integer) order.get (i)).intValue();

			// a family node is shifted when alternating is enabled, when the previous family node was not shifted
			// or when one of its neighbours is far away in the order
			if (FamilyTreeSettings.isAlternating (settings) || (lastShifted == orderNumber - 1 && occupied[lastShifted] == 0)) {
				shifted = true;
			} else {
				NodeCursor outNeighbours = v.outgoingNodes();
				while (outNeighbours.hasNext()) {
					// A person more than two order positions away also forces the move, e.g. a
					// family at 4 with a person at 7.
					if (Math.abs (unlinkedNodes.indexOf (outNeighbours.current()) - orderNumber) > 2) {
						shifted = true;
						break;
					}
					outNeighbours.advance();
				}
			}

			if (shifted) {
				occupied[orderNumber] = 1;
			} else {
				// A family node that stays in the row gets straight edges: with alignment 0, a
				// zero point at each end; otherwise a bend at the target's horizontal centre on y
				// = 0.
				Point center = new Point (0, 0);
				EdgeCursor outEdges = v.outgoingEdges();
				while (outEdges.hasNext()) {
					Edge e = outEdges.current();
					EdgeLayout edgeLayout = graph.getEdgeLayout (e);
					edgeLayout.clear();
					if (FamilyTreeSettings.getAlignment (settings) == 0) {
						edgeLayout.addFirst (center);
					} else {
						NodeBox box = graph.getNodeBox (e.target());
						graph.setBendPoint (e, new Point (box.getX() + box.getWidth() / 2, 0));
					}
					edgeLayout.addLast (center);

					outEdges.advance();
				}

				// Removing the entry and stepping i back leaves only moved family nodes in
				// unshiftedChildren and order.
				unshiftedChildren.remove (i);
				order.remove (i);
				-- i;
			}
			lastShifted = orderNumber;
		}

		// baseY is the lowest person bottom: maxChildHeight/2 when centred, parentMinHeight/2 for
		// alignment 1, and maxChildHeight - parentMinHeight/2 for alignment -1.
		double baseY = maxChildHeight / 2;
		if (FamilyTreeSettings.getAlignment (settings) == 1) {
			baseY = parentMinHeight / 2;
		} else if (FamilyTreeSettings.getAlignment (settings) == -1) {
			baseY = maxChildHeight - parentMinHeight / 2;
		}
		// currentY tracks the lowest bottom reached by a moved family box.
		double currentY = baseY;

		// move the shifted family nodes down depending on how many shifted family nodes lie between them and their neighbours
		for (int i = 0; i < unshiftedChildren.size(); ++ i) {
			Node v = (Node) unshiftedChildren.get (i);
			int orderNumber = ((Integer) order.get (i)).intValue();
			int maxHeight = 0;

			NodeCursor outNeighbours = v.outgoingNodes();
			while (outNeighbours.hasNext()) {
				int index = unlinkedNodes.indexOf (outNeighbours.current());
				int minJ = Math.min (orderNumber, index);
				int maxJ = Math.max (orderNumber, index);
				int h = 0;
				// Counts occupied slots between the node and each person, inclusive; the node's
				// own slot counts, so any node with a person gets at least 1.
				for (int j = minJ; j <= maxJ; ++ j) {
					h += occupied[j];
				}
				maxHeight = Math.max (h, maxHeight);
				outNeighbours.advance();
			}

			NodeBox box = graph.getNodeBox (v);
			// With k = maxHeight, y = baseY + spacing + (height + spacing)(k - 1); e.g. baseY 20,
			// spacing 10, height 30 and k 2 give 70. A node without outgoing neighbours keeps k 0
			// and lands at baseY - height.
			double y = baseY + FamilyTreeSettings.getNodeSpacing (settings) + (box.getHeight() + FamilyTreeSettings.getNodeSpacing (settings)) * (maxHeight - 1);
			box.setLocation (box.getX(), y);
			currentY = Math.max (currentY, y + box.getHeight());
		}

		// route the edges coming from shifted family nodes
		for (int i = 0; i < shiftedChildren.size(); ++ i) {
			Node v = (Node) shiftedChildren.get (i);
			int orderNumber = unlinkedNodes.indexOf (v);
			int inDegree = 0;

			EdgeList edges = new EdgeList();
			// getting all edges which are relevant for positioning
			EdgeCursor inEdges = v.incomingEdges();
			while (inEdges.hasNext()) {
				Edge e = inEdges.current();
				// Only edges from moved family nodes are rerouted here; edges from row family
				// nodes were set above.
				if (occupied[unlinkedNodes.indexOf (e.source())] > 0) {
					edges.add (e);
					++ inDegree;
				}
				inEdges.advance();
			}

			if (inDegree > 0) {
				// inDegree + 1 gaps spread the connection points evenly across the person's width.
				double stepX = graph.getNodeBox (v).getWidth() / (inDegree + 1);

				int[] edgeDistance = new int[edges.size()];
				double[] currentX = new double[edges.size()];

				for (int j = 0; j < edges.size(); ++ j) {
					edgeDistance[j] = unlinkedNodes.indexOf (((Edge) edges.get (j)).source()) - orderNumber;
					if (edgeDistance[j] > 0) {
						// Subtracting twice the order size ranks every source on the right below
						// every source on the left, so points run nearest-left … farthest-left,
						// farthest-right … nearest-right.
						edgeDistance[j] -= unlinkedNodes.size() * 2;
					}
					currentX[j] = stepX;
					// order the connection points by the distance of the sources
					for (int k = 0; k < j; ++ k) {
						// Each pair adds one step to the edge with the smaller distance, so
						// currentX[j] becomes stepX times its rank; e.g. width 80 and distances
						// -1, -2, -10 give 20, 40, 60.
						if (edgeDistance[j] > edgeDistance[k]) {
							currentX[k] += stepX;
						} else {
							currentX[j] += stepX;
						}
					}
				}

				for (int j = 0; j < edges.size(); ++ j) {
					Edge edge = (Edge) edges.get (j);
					EdgeLayout edgeLayout = graph.getEdgeLayout (edge);
					edgeLayout.clear();
					edgeLayout.addLast (new Point (0, 0));
					double x = currentX[j];
					NodeBox box = graph.getNodeBox (edge.source());
					double y = box.getY() + box.getHeight() / 2;
					box = graph.getNodeBox (v);
					// The first point is offset by x - width/2 from the person's centre; the bend
					// lies at the same absolute x, level with the family box's vertical centre.
					edgeLayout.addFirst (new Point (x - box.getWidth() / 2, 0));
					edgeLayout.addPoint (box.getX() + x, y);
				}
			}
		}

		// update the bounds of the first person
		Bounds bounds = (Bounds) FamilyTreeSettings.getBoundsMap (settings).get (shiftedChildren.get (0));
		double minX = bounds.x;
		double maxX = bounds.width;

		// The first person in order gets new bounds: with alignment 0 the first component becomes
		// currentY - baseY, with alignment 1 the third becomes baseY - currentY, and other
		// alignments write the old values back.
		if (bounds != null && FamilyTreeSettings.getAlignment (settings) == 0) {
			minX = currentY - baseY;
		} else if (bounds != null && FamilyTreeSettings.getAlignment (settings) == 1) {
			maxX = baseY - currentY;
		}

		FamilyTreeSettings.getBoundsMap (settings).put (shiftedChildren.get (0), new Bounds (minX, bounds.y, maxX, bounds.height));
	}

	/** Recursively inserts the children of a node into the order list. **/
	private void arrangeChildren (NodeList unshiftedChildren, NodeList shiftedChildren, NodeList unlinkedNodes, Node v) {
		NodeList allChildren = new NodeList(), recurseChildren = new NodeList();
		NodeCursor it = v.incomingNodes();
		while (it.hasNext()) {
			Node child = it.current();
			// Only family nodes still unplaced are taken, and removing them ensures no family is
			// placed twice.
			if (shiftedChildren.remove (child)) {
				// Stored before the sort, because childComparator reads depths.
				this.depths.setInt (child, countDescendants (child, v, new NodeList (v)));
				allChildren.add (child);
			}
			it.advance();
		}

		// order children
		allChildren.sort (this.childComparator);

		DataProvider familyType = v.data().provider ("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE");
		// True when v is last in the order and has exactly one family; that family then goes on
		// v's right in the alternating branch.
		boolean oneAndLastChild = allChildren.size() == 1 && unlinkedNodes.indexOf (v) == unlinkedNodes.size() - 1;
		// distribute children to the left and right depending on sex
		if (FamilyTreeSettings.getSideMode (settings) == 2 || FamilyTreeSettings.getSideMode (settings) == 4) {
			for (int i = 0; i < allChildren.size(); ++ i) {
				// A family goes to the end when mode 4 meets a MALE v or mode 2 a non-MALE v;
				// otherwise it goes to the front, so later ones end up further left.
				if ((FamilyTreeSettings.getSideMode (settings) == 4) == "MALE".equals (familyType.get (v))) {
					unlinkedNodes.add (allChildren.get (i));
				} else {
					unlinkedNodes.add (0, allChildren.get (i));
				}
			}
		} else if (FamilyTreeSettings.getSideMode (settings) != 0 && unlinkedNodes.size() == 1 && allChildren.size() == 1) {
			// only one node placed yet and one child to put left or right
			if ((FamilyTreeSettings.getSideMode (settings) == 3) == "MALE".equals (familyType.get (v))) {
				unlinkedNodes.add (allChildren.get (0));
			} else {
				unlinkedNodes.add (0, allChildren.get (0));
			}
		} else {
			// Even-indexed families go at v's old index, pushing v right; odd-indexed ones go at
			// j, which grows once per insertion. E.g. four families give c2, c0, v, c1, c3.
			int index = unlinkedNodes.indexOf (v);
			int j = unlinkedNodes.indexOf (v) + 1;
			for (int i = 0; i < allChildren.size(); ++ i) {
				if (! (i % 2 == 0) || oneAndLastChild) {
					unlinkedNodes.add (j, allChildren.get (i));
				} else {
					unlinkedNodes.add (index, allChildren.get (i));
				}
				j ++;
			}
		}

		// for children with another parent, that parent is placed beside the child and arranged recursively,
		// otherwise the child is moved next to its parents
		for (int i = 0; i < allChildren.size(); ++ i) {
			boolean extraneous = false;
			Node child = (Node) allChildren.get (i);
			Node extraneousParent = null;
			// extraneousParent ends as the first person other than v, or, if there is none, as the
			// last person seen.
			NodeCursor oit = child.outgoingNodes();
			while (oit.hasNext()) {
				extraneousParent = oit.current();
				if (extraneousParent != v) {
					extraneous = true;
					break;
				}
				oit.advance();
			}
			// An unplaced other person goes on the far side of the family from v and is queued for
			// recursion.
			if (unshiftedChildren.remove (extraneousParent)) {
				recurseChildren.add (extraneousParent);
				int parentIndex = unlinkedNodes.indexOf (child);
				if (unlinkedNodes.indexOf (v) > parentIndex) {
					unlinkedNodes.add (unlinkedNodes.indexOf (child), extraneousParent);
				} else {
					unlinkedNodes.add (unlinkedNodes.indexOf (child) + 1, extraneousParent);
				}
			} else if (extraneous) {
				// If no unplaced other person was found, the family is reinserted at its persons'
				// largest index, taken after its own removal; e.g. p1, x, p2, f becomes p1, x, f,
				// p2.
				int rightmostParent = 0;
				unlinkedNodes.remove (child);
				oit = child.outgoingNodes();
				while (oit.hasNext()) {
					rightmostParent = Math.max (unlinkedNodes.indexOf (oit.current()), rightmostParent);
					oit.advance();
				}
				unlinkedNodes.add (rightmostParent, child);
			}
		}

		// Recursion starts only after all of v's families are placed, in the order the partners
		// were found.
		for (int i = 0; i < recurseChildren.size(); ++ i) {
			arrangeChildren (unshiftedChildren, shiftedChildren, unlinkedNodes, (Node) recurseChildren.get (i));
		}
	}

	/** Returns number of descendants of a node. **/
	private int countDescendants (Node v, Node source, NodeList visitedNodes) {
		// Counts the family node itself plus, through each of its persons other than source, every
		// further family of that person except v, recursively.
		int count = 1;
		NodeCursor it = v.outgoingNodes();
		while (it.hasNext()) {
			Node ancestor = it.current();
			while (true) {
				// Skipped persons include source and those already visited; each new person is
				// recorded first, so it is expanded at most once and cycles stop. The inner loop
				// runs a single pass.
				if (ancestor == source || visitedNodes.indexOf (ancestor) > -1) {
					break;
				}
				visitedNodes.add (ancestor);
				NodeCursor itIn = ancestor.incomingNodes();
				while (itIn.hasNext()) {
					Node parent = itIn.current();
					if (parent != v) {
						count += countDescendants (parent, ancestor, visitedNodes);
					}
					itIn.advance();
				}
				break;
			}
			it.advance();
		}
		return count;
	}
}
