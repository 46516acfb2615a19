package app.style;

/**
 * Edges drawn as poly-lines.
 */
public class PolyLineEdgeStyle implements EdgeStyle {
}
