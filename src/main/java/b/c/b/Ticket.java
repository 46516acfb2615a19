package b.c.b;

/**
 * The mode in which a tree layouter routes the edge to a parent.
 */
public final class Ticket {
  public static final Ticket DEFAULT = new Ticket();

  /**
   * The constructor is private, so DEFAULT is the only instance and can be compared by identity.
   */
  private Ticket() {
  }
}
