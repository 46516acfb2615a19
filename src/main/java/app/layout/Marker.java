package app.layout;

/**
 * The marker of a node: the graph gives markers under DPKEY.
 */
public class Marker {
  public static final Object DPKEY = "app.layout.Marker.DPKEY";
}
