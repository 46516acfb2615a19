/*
 * Groups a named connector configuration with one field per handler role, so each role holds at
 * most one handler. Only the name is fixed at construction; every handler field stays null until
 * assigned.
 */
package app.table;

import b.d.aM;
import b.d.aY;
import b.d.aZ;
import b.d.b5;
import b.d.bC;
import b.d.bb;
import b.d.cA;
import b.d.cz;
import b.d.eT;
import b.d.fl;
import b.d.g2;
import b.d.g6;
import b.d.iX;
import b.d.k1;
import b.d.kM;
import b.d.kZ;

/**
 * A named connector configuration: at most one handler per role.
 */
class RouterConfig {
    final String name;
    aY router;
    kZ itemPainter;
    g2 labelPlacer;
    b5 anchor;
    cz spacing;
    cA pathCalculator;
    eT decorator;
    aM marker;
    bb edgeShape;
    aZ style;
    bC bendHandler;
    g6 grid;
    k1 snapper;
    iX terminal;
    kM cache;
    fl tracer;

    RouterConfig(final String name) {
        this.name = name;
    }
}
