package b.c.b;

import app.reflect.GraphItem;
import app.reflect.NodeIntMap;

/**
 * A stage of a tree layout.
 */
public class LayoutStage {
  /**
   * Returns whether the markers give the node a marker.
   */
  static boolean isMarked(GraphItem n, NodeIntMap markers) {
    // Any stored value counts as a marker; without markers no node is marked.
    return markers != null && markers.get(n) != null;
  }
}
