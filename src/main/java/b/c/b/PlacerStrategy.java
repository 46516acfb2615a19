package b.c.b;

import app.layout.Endpoint;
import app.reflect.EdgeInfo;

/**
 * Places the children of a box relative to its node: they are kept at least the spacing below
 * it and moved so that the node stands over the given share of the range that its own position
 * and theirs span, or not moved sideways by the fixed strategy.
 */
class PlacerStrategy {
  static final PlacerStrategy COMPACT_DEFAULT = new PlacerStrategy(0.5);
  static final PlacerStrategy FOR_MARKED_NODES = new PlacerStrategy(Double.NaN);
  static final PlacerStrategy GRID_DEFAULT = new PlacerStrategy(0.0);

  private final double share;

  private PlacerStrategy(double share) {
    this.share = share;
  }

  void place(NodeBox mainbox, Endpoint graph, double spacing) {
    AbstractTreeLayouter layouter = mainbox.context();
    // min and max start at 0 so that the node's own position 0 lies inside the range.
    double min = 0;
    double max = 0;
    double top = Double.MAX_VALUE;
    for (EdgeInfo e = mainbox.node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      NodeBox child = layouter.getNodeBox(e.target());
      min = Math.min(min, child.getPosition());
      max = Math.max(max, child.getPosition());
      top = Math.min(top, child.getBounds().getMinY());
    }
    // NaN marks the fixed strategy. Example with share 0.5: children at -20 and 60 give dx = 20,
    // which moves them to -40 and 40 under the node.
    double dx = Double.isNaN(share) ? 0 : min + (max - min) * share;
    // Children only move down, until their top is spacing below the node.
    double dy = Math.max(0, mainbox.nodeBottom() + spacing - top);
    for (EdgeInfo e = mainbox.node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      layouter.getNodeBox(e.target()).moveBy(-dx, dy);
    }
  }
}
