package b.c.b;

import java.util.Comparator;

import app.reflect.EdgeInfo;
import app.reflect.NodeIntMap;

/**
 * Orders out-edges by the side the graph of the layouter gives their targets under
 * LeftRightTreeLayouter.LEFT_RIGHT_KEY: left ones first. Without that data all edges are equal.
 */
class SideComparator implements Comparator {
  private final LeftRightTreeLayouter owner;

  SideComparator(LeftRightTreeLayouter owner) {
    this.owner = owner;
  }

  public int compare(Object a, Object b) {
    // The provider is looked up on every comparison, so changes to the graph's data apply at once.
    NodeIntMap sides = owner.graph == null ? null : owner.graph.getDataProvider(LeftRightTreeLayouter.LEFT_RIGHT_KEY);
    if (sides == null) {
      return 0;
    }
    // b is compared against a, so targets mapped to true sort first.
    return Boolean.compare(sides.getBool(((EdgeInfo) b).target()), sides.getBool(((EdgeInfo) a).target()));
  }
}
