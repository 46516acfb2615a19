package b.c.b;

import app.reflect.GraphItem;

/**
 * The node of a tree and its size.
 */
class NodeInfo {
  final GraphItem node;
  final double width;
  final double height;

  /**
   * The size is read once here, so later changes to the node's size are not seen.
   */
  NodeInfo(GraphItem node) {
    this.node = node;
    this.width = node.getWidth();
    this.height = node.getHeight();
  }
}
