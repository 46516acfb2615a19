package b.c.b;

import app.layout.LayoutGraph;

/**
 * A step run on a graph after its tree has been laid out.
 */
public interface LayoutStep {
  /**
   * Runs once per root, after the root's box has been written to the graph.
   */
  void doLayout(LayoutGraph graph);
}
