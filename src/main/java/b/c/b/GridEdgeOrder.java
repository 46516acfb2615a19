package b.c.b;

import java.util.Comparator;

import app.reflect.EdgeInfo;
import app.reflect.NodeIntMap;

/**
 * Orders out-edges by the grid level of their targets, lowest first.
 */
class GridEdgeOrder implements Comparator {
  private final NodeIntMap levels;

  GridEdgeOrder(GridTreeLayouter owner, NodeIntMap levels) {
    this.levels = levels;
  }

  public int compare(Object a, Object b) {
    // Integer.compare cannot overflow the way subtracting levels can; equal levels give 0.
    return Integer.compare(levels.getInt(((EdgeInfo) a).target()), levels.getInt(((EdgeInfo) b).target()));
  }
}
