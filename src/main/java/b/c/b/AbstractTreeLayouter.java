package b.c.b;

import java.util.ArrayList;
import java.util.Comparator;

import app.geom.Point;
import app.layout.Endpoint;
import app.layout.LayoutGraph;
import app.layout.Marker;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.NodeCursor;
import app.reflect.NodeIntMap;
import app.reflect.NodeMap;
import diagram.layout.PortPlacement;

/**
 * Lays out the trees of a graph: every node's subtree box is built by layoutNode from the boxes
 * of its children, children before parents; the box of each root is then written into the graph.
 */
public abstract class AbstractTreeLayouter extends LayoutStage {
  static boolean bypass;

  private final Ticket ticket;
  protected Endpoint graph;
  /**
   * Default spacing 20; createEdgeRouter steps a quarter of it, 5 units.
   */
  protected double minDistance = 20.0;
  protected NodeIntMap markers;
  protected AbstractTreeLayouter boxContext;
  protected NodeMap nodeInfoMap;
  private NodeMap boxes;
  private NodeMap sides;

  protected AbstractTreeLayouter(Ticket ticket) {
    this.ticket = ticket;
  }

  public double getMinDistance() {
    return minDistance;
  }

  public void setMinDistance(double minDistance) {
    this.minDistance = minDistance;
  }

  /**
   * Lays out every tree of the graph, given by the out-edges of the nodes without an in-edge.
   * Nodes marked under Marker.DPKEY are placed with the fixed strategy where a layouter asks.
   */
  public void doLayout(Endpoint graph) {
    this.graph = graph;
    markers = graph.getDataProvider(Marker.DPKEY);
    boxContext = this;
    // The three maps exist for one run only and are disposed in finally, so a failing layout does
    // not leave them on the graph.
    nodeInfoMap = graph.createNodeMap();
    boxes = graph.createNodeMap();
    sides = graph.createNodeMap();
    try {
      Comparator comparator = getComparator();
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
        nodeInfoMap.set(nc.node(), new NodeInfo(nc.node()));
        if (comparator != null) {
          // Out-edges are sorted before sides are assigned and subtrees laid out, since both
          // follow the out-edge order.
          nc.node().sortOutEdges(comparator);
        }
      }
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
        // Only nodes with children assign sides; a node that no assignment reaches gets side 0 in
        // layoutSubtree.
        if (nc.node().outDegree() > 0) {
          assignSides(nc.node(), sides);
        }
      }
      // a side assignment may have released the graph
      this.graph = graph;
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
        GraphItem root = nc.node();
        // A node without an in-edge is a root; each root's tree is laid out and written to the
        // graph separately.
        if (root.firstInEdge() == null) {
          layoutSubtree(root);
          NodeBox box = getNodeBox(root);
          // The box is committed before it is applied to the graph and before the edge step runs.
          box.commit();
          box.applyTo(graph);
          LayoutStep step = createEdgeLayout(this, graph, root);
          if (step != null) {
            step.doLayout(graph);
          }
        }
      }
    } finally {
      graph.disposeNodeMap(nodeInfoMap);
      graph.disposeNodeMap(boxes);
      graph.disposeNodeMap(sides);
      // The graph is dropped even when the layout fails.
      this.graph = null;
    }
  }

  /**
   * Lays out the subtree of n, children first; a node without an assigned side gets side 0.
   */
  private void layoutSubtree(GraphItem n) {
    // Children are gathered first so that recursion follows the out-edge order; the recursion goes
    // one call deeper per tree level.
    ArrayList children = new ArrayList();
    for (EdgeInfo e = n.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      children.add(e.target());
    }
    for (int i = 0; i < children.size(); i++) {
      layoutSubtree((GraphItem) children.get(i));
    }
    Object side = sides.get(n);
    // Replaces the box that createNodeBox stored for n with the finished subtree box.
    boxes.set(n, layoutNode(n, side == null ? 0 : ((Byte) side).byteValue()));
  }

  /**
   * Gives every child of the node the side of its offset.
   */
  public void assignSides(GraphItem root, NodeMap sides) {
    for (EdgeInfo e = root.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      sides.set(e.target(), toSide(getRootOffset(e.target())));
    }
  }

  /**
   * Returns the value that a side map holds for the side.
   */
  protected Object toSide(byte side) {
    return Byte.valueOf(side);
  }

  /**
   * Returns the point where the edge leaves its source, in the frame of the source box.
   */
  protected Point getEdgePoint(EdgeInfo edge) {
    // Always at x 0 and at the bottom of the source node's box.
    return new Point(0, getNodeBox(edge.source()).nodeBottom());
  }

  /**
   * Creates a box for the node alone; until layoutNode returns, it is the node's box.
   */
  protected NodeBox createNodeBox(GraphItem n) {
    NodeBox box = new NodeBox(boxContext, (NodeInfo) nodeInfoMap.get(n));
    // Stored at once, so getNodeBox finds it while layoutNode is still building the node's box.
    boxes.set(n, box);
    return box;
  }

  protected NodeBox getNodeBox(GraphItem n) {
    return (NodeBox) boxes.get(n);
  }

  protected PortAssignment createPortAssignment(EdgeInfo edge, NodeBox childBox) {
    return new PortAssignment(getNodeBox(edge.source()), edge, childBox);
  }

  protected EdgeRouter createEdgeRouter(GraphItem n, NodeBox box) {
    return new EdgeRouter(box, minDistance / 4);
  }

  /**
   * Returns where the in-edge of the node ends: on any side.
   */
  protected PortPlacement getPortPlacement(GraphItem n) {
    return PortPlacement.ANY;
  }

  protected abstract byte getRootOffset(GraphItem root);

  protected abstract NodeBox layoutNode(GraphItem n, byte side);

  /**
   * Returns the order of the out-edges before the layout, or null to keep theirs.
   */
  public Comparator getComparator() {
    return null;
  }

  /**
   * Returns the step that lays out the edges of the tree after it, or null for none.
   */
  public LayoutStep createEdgeLayout(LayoutStage stage, LayoutGraph g, GraphItem root) {
    return null;
  }
}
