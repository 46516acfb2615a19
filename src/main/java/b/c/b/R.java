package b.c.b;

import b.c.bd;

import java.util.Comparator;

public class R extends J {

  /**
   User DataProvider key
   to specify on which side
   every child should be placed.
   */
  public static final Object p = "y.layout.tree.LeftRightPlacer.LEFT_RIGHT_DPKEY";
  private boolean n = true;
  private double q = 20.0D;
  private double o = 20.0D;

  public R() {
    this(aw.e);
  }

  public R(aw parentEdgeLayoutMode) {
    super(parentEdgeLayoutMode);
  }

  /**
   Gets the spacing used as margin around the cuts of the child boxes.
   @see #b(double)
   */

  public double b_4() {
    return q;
  }

  /**
   Sets the spacing used as margin around the cuts of the child boxes.
   @param horizontalSpacing the spacing, must not be negative.
   @see #b_4()
   */

  public void b(double horizontalSpacing) {
    if (horizontalSpacing < 0.0D) throw new IllegalArgumentException();
    this.q = horizontalSpacing;
  }

  /**
   Gets the spacing that keeps a child box away from the boxes placed before it.
   @see #c(double)
   */

  public double c() {
    return o;
  }

  /**
   Sets the spacing that keeps a child box away from the boxes placed before it.
   @param verticalSpacing the spacing, must not be negative.
   @see #c()
   */

  public void c(double verticalSpacing) {
    if (verticalSpacing < 0.0D) throw new IllegalArgumentException();
    this.o = verticalSpacing;
  }

  /**
   Convenience method to set the same value for the spacing
   of the super class and both spacings of this class.
   @see #b(double)
   @see #c(double)
   */

  public void a(double spacing) {
    super.a(spacing);
    b(spacing);
    c(spacing);
  }

  /**
   Assigns a side to every child of the root node.
   */
  public void a(b.g.x rootNode, app.reflect.A coordinates) {
    //store the layout graph instance
    h = (bd) rootNode.a_5();
    try {
      int lastIndex = rootNode.b_4() - 1;

      int j = 0;
      boolean isLeft = true;
      app.reflect.E nodeMap = h.a(p);

      for (b.g.w adj = rootNode.a_6(); adj != null; adj = adj.a_9(), j++) {
        b.g.x child = adj.b_4();
        if (nodeMap != null) isLeft = nodeMap.getBool(child);

        byte side;
        if (n && (j == lastIndex)) {
          side = 0;
        } else if (isLeft) {
          side = 1;
        } else {
          side = 3;
        }
        // without a data provider the sides alternate
        isLeft = !isLeft;

        coordinates.a(child, b(side));
      }
    }
    finally {
      h = null;
    }
  }

  /**
   Not supported, the sides are assigned by {@link #a(b.g.x, app.reflect.A)}.
   */
  protected byte a_5(b.g.x child) {
    throw new IllegalStateException("Should not be called");
  }

  /**
   Calculates the box of the node's subtree.
   The children are placed alternately on both sides; if enabled, the last child
   is moved to the position of its edge point.
   */
  protected X a(b.g.x node, byte side) {
    X myChildbox = b(node);

    X nodeBox = b(node);
    if (node.b_4() == 0)  // a leaf
    {
      a(node, side, myChildbox);
      return nodeBox;
    }
    b.g.w adj = node.a_6();
    if (adj == null) return myChildbox;

    app.reflect.E nodeMap = h.a(p);

    //track minimum and maximum coordinates of the edge points
    double minp_min = Double.POSITIVE_INFINITY;
    double maxp_min = Double.POSITIVE_INFINITY;
    double maxp_max = Double.NEGATIVE_INFINITY;

    for (b.g.w edge = adj; edge != null; edge = edge.a_9()) {
      b.a.N edgePoint = a(edge);
      if (minp_min > edgePoint.a()) minp_min = edgePoint.a();
      if (maxp_min > edgePoint.b()) maxp_min = edgePoint.b();
      if (maxp_max < edgePoint.b()) maxp_max = edgePoint.b();
    }
    b.a.n min_cb = new b.a.n(-1.7976931348623157E308D, 1.79769313486231571E308D, nodeBox.b());
    b.a.n max_cb = new b.a.n(-1.7976931348623157E308D, 1.79769313486231571E308D, nodeBox.b());
    b.a.n minp_cb = new b.a.n(-1.7976931348623157E308D, 1.79769313486231571E308D, maxp_min);
    b.a.n maxp_cb = new b.a.n(-1.7976931348623157E308D, 1.79769313486231571E308D, maxp_max);

    double max_c_length = Double.NEGATIVE_INFINITY;

    boolean isLeft = true;
    int lastIndex = node.b_4() - 1;
    int j = 0;

    app.reflect.N cursor = node.a_7();
    while (cursor.a_5()) {
      b.g.w adjacent = cursor.a_7();

      b.g.x child = adjacent.b_4();
      if (nodeMap != null) {
        isLeft = nodeMap.getBool(child);
      }

      X childBox = a(child);

      if (n && (j == lastIndex)) {
        //align the last child with its edge point
        double dx = a(adjacent).b() - childBox.a_6();
        //move the childBox
        childBox.a_7(dx);

        b.a.n cb = max_cb.a(false, false);
        cb.a(q, q, true);
        b.a.n ecb = min_cb.a(false, false);
        ecb.a(q, q, true);


        childBox.f(Math.min(childBox.a_10(0, ecb), childBox.a_10(0, cb)) - o);

        aF rootDock = a(adjacent, childBox);

        childBox.b_4();
        rootDock.c_3();
      } else if (isLeft) {
        childBox.c(minp_cb, q);

        aF childDock = a(adjacent, childBox);
        childDock.a_5(0);
        childBox.b_4();

        b.a.n cb = min_cb.a(false, false);
        cb.a(q, q, true);

        childBox.e(cb, o);
        childDock.c_3();

        childBox.d_4(min_cb);
        isLeft = !isLeft;
      } else {
        childBox.b(maxp_cb, q);

        aF childDock = a(adjacent, childBox);
        childDock.b_4(0);
        childBox.b_4();

        b.a.n cb = max_cb.a(false, false);
        cb.a(q, q, true);

        childBox.e(cb, o);
        childDock.c_3();

        childBox.d_4(max_cb);
        isLeft = !isLeft;
      }
      //calculate the maximum length of child boxes
      double c_length = childBox.c();
      max_c_length = Math.max(max_c_length, c_length);
      //add to myChildbox
      myChildbox.a(childBox);
      j++;

      //advance the iterator
      cursor.c();
    }
    //set the size and position of the child box
    myChildbox.a(maxp_min, minp_min, (maxp_max - maxp_min), (max_c_length - minp_min));

    a(node, side, myChildbox);
    return myChildbox;
  }

  /**
   Sets the borders of the node's box depending on the side
   of the node and on its dock.
   */
  private void a(b.g.x node, byte side, X cb) {
    if (node.b_5() == null)
    {
      return;
    }

    b.c.aF nodeDock = a_4(node);
    ad nodes = a(node, cb);

    switch (side) {
      case 0: {
        switch (nodeDock.a()) {
          case 2: {
            nodes.d(0, true);
            nodes.b(0, true);
          }
          break;
          case 4: {
            nodes.b(0, true);
          }
          break;
          case 8: {
            nodes.c(0, true);
          }
          break;
        }
      }
      break;

      case 1: {
        switch (nodeDock.a()) {
          case 1: {
            nodes.a_7(0, true);
          }
          break;
          case 2: {
            nodes.d(0, true);
          }
          break;
          case 8: {
            nodes.c(0, true);
            nodes.a_7(1, true);
          }
          break;
        }
      }
      break;
      case 2: {
        switch (nodeDock.a()) {
          case 1: {
            nodes.a_7(0, true);
            nodes.c(1, true);
          }
          break;
          case 2: {
            nodes.d(0, true);
            nodes.b(1, true);
          }
          break;
          case 8: {
            nodes.c(1, true);
          }
          break;
          default: {
            nodes.b(1, true);
          }
          break;
        }
      }
      break;
      case 3: {
        switch (nodeDock.a()) {
          case 1: {
            nodes.a_7(0, true);
          }
          break;
          case 2: {
            nodes.d(0, true);
          }
          break;
          case 4: {
            nodes.b(0, true);
            nodes.a_7(0, true);
          }
          break;
        }
      }
      break;
    }

    cb.b_4();
  }


  /**
   * Get state of alignment for the last child.
   * @return      <code>True</code> if the last child should be aligned with its edge point;
   *              <code>false</code> otherwise.
   */
  public boolean a_8() {
    return n;
  }

  /**
   * Set state of alignment for the last child.
   * Defaults to <code>true</code>.
   * @param value     <code>True</code> if the last child should be aligned with its edge point;
   *                  <code>false</code> otherwise.
   */
  public void a(boolean value) {
    this.n = value;
  }

  /**
   * Creates the comparator of this placer.
   */
  public Comparator b() {
    return new E(this);
  }
}
