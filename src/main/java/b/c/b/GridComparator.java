package b.c.b;

import java.util.Comparator;

import app.reflect.NodeIntMap;

/**
 * Orders out-edges by the grid levels that the graph of the layouter holds under GRID_KEY.
 */
class GridComparator implements Comparator {
  private final GridTreeLayouter owner;

  GridComparator(GridTreeLayouter owner) {
    this.owner = owner;
  }

  public int compare(Object a, Object b) {
    // The levels are looked up on each comparison; while the graph has none, all edges compare
    // equal.
    NodeIntMap levels = owner.graph.getDataProvider(GridTreeLayouter.GRID_KEY);
    return levels == null ? 0 : new GridEdgeOrder(owner, levels).compare(a, b);
  }
}
