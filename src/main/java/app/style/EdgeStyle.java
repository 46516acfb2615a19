package app.style;

/**
 * The drawing style of the edges of a node.
 */
public interface EdgeStyle {
}
