package b.c.b;

import app.geom.Point;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;

/**
 * Lays out the edges of a tree, children first: an edge whose child lies under its parent
 * becomes one vertical segment that leaves the parent above the child.
 */
class ChildFirstEdgeLayout implements LayoutStep {
  private final GraphItem root;

  ChildFirstEdgeLayout(ChildFirstTreeLayouter layouter, GraphItem root) {
    this.root = root;
  }

  public void doLayout(LayoutGraph graph) {
    layoutEdges(graph, root);
  }

  private void layoutEdges(LayoutGraph graph, GraphItem n) {
    for (EdgeInfo e = n.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      // The child's own edges are laid out before the edge that leads to it.
      layoutEdges(graph, e.target());
      NodeBox parent = graph.getNodeBox(n);
      NodeBox child = graph.getNodeBox(e.target());
      double x = child.getX() + child.getWidth() / 2;
      // Only when the child's centre x lies within the parent's width, ends included; other edges
      // keep their layout.
      if (x >= parent.getX() && x <= parent.getX() + parent.getWidth()) {
        EdgeLayout layout = graph.getEdgeLayout(e);
        layout.clear();
        // Offset from the parent centre: a parent at x 0 with width 100 and a child centre at 30
        // give -20, at half the parent height.
        layout.addLast(new Point(x - parent.getX() - parent.getWidth() / 2, parent.getHeight() / 2));
        layout.addFirst(new Point(0, -child.getHeight() / 2));
      }
    }
  }
}
