package diagram.layout;

/**
 * The side of a node where an edge ends: 1, 2, 4 or 8 for a fixed side, 0 for any side.
 */
public class PortPlacement {
  public static final PortPlacement ANY = new PortPlacement(0);

  private final int side;

  public PortPlacement(int side) {
    // The side is stored as given, with no check against the listed values.
    this.side = side;
  }

  public int getSide() {
    return side;
  }
}
