package b.c.b;

import java.util.ArrayList;

import app.geom.Point;

/**
 * The end of the route of an edge at its child: starting at the port and heading up, each turn
 * goes one step of the given length index ahead and changes the heading; a finish turns to the
 * final heading. The bends are given from the parent side.
 */
class EdgeRouter {
  /**
   * Headings by index: 0 up, 1 right, 2 down, 3 left. A turn adds 1 for right, 2 for back and 3
   * for left, modulo 4.
   */
  private static final int[][] HEADINGS = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};

  private final double step;
  private final ArrayList moves = new ArrayList();

  EdgeRouter(NodeBox box, double step) {
    this.step = step;
    // Registers itself on the box, replacing any earlier router.
    box.router = this;
  }

  void turnLeft(int i, boolean b) {
    moves.add(new int[] {i, 3});
  }

  void turnRight(int i, boolean b) {
    moves.add(new int[] {i, 1});
  }

  void goStraight(int i, boolean b) {
    moves.add(new int[] {i, 0});
  }

  void turnBack(int i, boolean b) {
    moves.add(new int[] {i, 2});
  }

  void finishUp(int i) {
    moves.add(new int[] {i, -1, 0});
  }

  void finishRight(int i) {
    moves.add(new int[] {i, -1, 1});
  }

  void finishDown(int i) {
    moves.add(new int[] {i, -1, 2});
  }

  void finishLeft(int i) {
    moves.add(new int[] {i, -1, 3});
  }

  ArrayList bends(Point port) {
    ArrayList bends = new ArrayList();
    int heading = 0;
    double x = port.x;
    double y = port.y;
    for (int k = 0; k < moves.size(); k++) {
      int[] move = (int[]) moves.get(k);
      // A finish stores -1 as its turn and the final heading as a third entry.
      int next = move[1] < 0 ? move[2] : (heading + move[1]) % 4;
      // A move that keeps the heading adds a bend only for goStraight. A step of 5 with index 1
      // moves 10 units.
      if (next != heading || move[1] == 0) {
        x += HEADINGS[heading][0] * step * (move[0] + 1);
        y += HEADINGS[heading][1] * step * (move[0] + 1);
        // Inserted at the front, so the list runs from the parent side toward the port.
        bends.add(0, new Point(x, y));
        heading = next;
      }
    }
    return bends;
  }
}
