package app.layout.organic;

import app.geom.GeomUtil;
import app.layout.Endpoint;
import app.reflect.EdgeInfo;
import app.reflect.EdgeMap;
import app.reflect.NodeCursor;
import app.reflect.NodeIntMap;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This is an incremental planar router.
 * <p>
 * The delaunay triangulation is built by inserting the nodes one after
 * another and is then legalized by swapping edges.
 */

class PlanarRouter {

    private PlanarRouter() {}

    /**
     * Generates a new delaunay triangulation graph.
     *
     * @param ctx the information about nodes and edges of the graph.
     */
    public static void buildRoute(final RouterContext ctx) {
        final boolean is_debug = Flags.singleStep;
        // PHASE1 check coordinates of points for collisions
        final RouteNode node[] = ctx.getNodes();
        //sort the nodes
        Arrays.sort(node, new NodeComparator());
        //check for collisions
        double lastX = -Double.MAX_VALUE;
        double lastY = -Double.MAX_VALUE;
        // Nodes are sorted, so equal X values sit next to each other. A node with the same X as
        // its predecessor and a Y not above it is moved to lastY + 0.1, so no two points coincide.
        // lastY keeps the moved value, so three nodes at (5,2) end at Y 2, 2.1 and 2.2.
        for (int i = 0; i < node.length; i++) {
            double currentX = node[i].getX();
            double currentY = node[i].getY();
            if (lastX == currentX) {
                if (currentY <= lastY) {
                    currentY = lastY + 0.1;
                    node[i].setY(currentY);
                }
            }
            lastX = currentX;
            lastY = currentY;
            if (is_debug) {
                break;
            }
        }
        // PHASE2 insert all points into the triangulation
        final Endpoint graph = ctx.getGraph();
        final EdgeMap mirrorMap = graph.createEdgeMap();
        // Null when there are fewer than two nodes, in which case there is nothing to legalize.
        final EdgeInfo firstEdge = PlanarRouter.insertPoints(ctx, node, mirrorMap);

        if (firstEdge != null) {
            PlanarRouter.legalizeEdges(ctx, mirrorMap, firstEdge);
        }

        // The mirror map is only used while building and legalizing, so it is released before the
        // edges are converted.
        graph.disposeEdgeMap(mirrorMap);

        // PHASE3 transform graph information to routing information
        ctx.clearEdges();
        final EdgeInfo edge[] = graph.getEdgeArray();
        // Every triangulation edge exists once per direction. The index test keeps one routing
        // edge per node pair, and every graph edge is removed afterwards.
        for (int j = 0; j < edge.length; j++) {
            // create only one routing edge between two nodes
            if (edge[j].source().index() < edge[j].target().index()) {
                // a new routing edge
                ctx.addEdge(ctx.getRouteNode(edge[j].source()),
                             ctx.getRouteNode(edge[j].target()));
            }
            graph.removeEdge(edge[j]);
            if (is_debug) {
                break;
            }
        }
    }

    /**
     * Puts all edges of the triangulation into a valid state according
     * to the delaunay conditions.
     *
     * @param ctx the information about nodes and edges of the graph.
     * @param edgeMap the mirror edge map.
     * @param firstEdge one edge to start with.
     */
    private static void legalizeEdges(final RouterContext ctx,
                                      final EdgeMap edgeMap,
                                      final EdgeInfo firstEdge) {
        final boolean is_debug = Flags.singleStep;
        // With three or fewer nodes, no edge has a second triangle to swap into.
        if (ctx.getNodeCount() <= 3) {
            //no inner edges
            return;
        }
        final Endpoint graph = ctx.getGraph();

        // Indexed by edge index, so every index must be below edgeCount().
        boolean[] edgeVisited = new boolean[graph.edgeCount()];

        //mark the edges reached from the first edge; they are never swapped
        EdgeInfo w = firstEdge;
        // Walks the face cycle from firstEdge via mirrorEdge until it returns there. An edge is
        // skipped below when either of its directions is on this cycle.
        do {
            edgeVisited[w.index()] = true;
            w = PlanarRouter.mirrorEdge(w, edgeMap);
        } while (firstEdge != w);

        //init stack with all edges
        final ArrayList stack = new ArrayList(graph.nodeCount() * 6);
        NodeCursor nc = graph.edges();
        while (nc.ok()) {
            stack.add(nc.edge());
            nc.next();
            if (is_debug) {
                return;
            }
        }

        while (!stack.isEmpty()) {
            EdgeInfo reverseEdge =
                (EdgeInfo)stack.remove(stack.size() - 1);
            EdgeInfo mirrorEdge = (EdgeInfo)edgeMap.get(reverseEdge);

            if (edgeVisited[reverseEdge.index()] || edgeVisited[mirrorEdge.index()]) {
                continue;
            }

            //test the mirror edge..
            EdgeInfo nextOfMirrorEdge = PlanarRouter.mirrorEdge(mirrorEdge, edgeMap);
            //and the reverse edge of the mirror..
            EdgeInfo reverseOfMirrorEdge =
                PlanarRouter.mirrorEdge(reverseEdge, edgeMap);

            RouteNode name1 = ctx.getRouteNode(nextOfMirrorEdge.source());
            RouteNode name2 = ctx.getRouteNode(nextOfMirrorEdge.target());

            RouteNode name3 =
                ctx.getRouteNode(reverseOfMirrorEdge.source());
            RouteNode name4 =
                ctx.getRouteNode(reverseOfMirrorEdge.target());

            //test if swap is possible

            if (isCounterClockwise(name4, name1, name2)
                    && isCounterClockwise(name2, name3, name4)
                    //test if the delaunay empty-circle-condition is violated
                    && PlanarRouter.inCircleSide(name1, name2, name3, name4) > 0) {

                EdgeInfo mirrorOfMirrorEdge =
                    PlanarRouter.mirrorEdge(nextOfMirrorEdge, edgeMap);
                EdgeInfo mirrorOfReverseOfMirrorEdge =
                    PlanarRouter.mirrorEdge(reverseOfMirrorEdge, edgeMap);

                //re-establish the swaped edges in the stack
                stack.add(nextOfMirrorEdge);
                stack.add(mirrorOfMirrorEdge);
                stack.add(reverseOfMirrorEdge);
                stack.add(mirrorOfReverseOfMirrorEdge);

                // do swap
                graph.changeEdge(reverseEdge, mirrorOfMirrorEdge, reverseOfMirrorEdge, 0, 0);
                graph.changeEdge(mirrorEdge, mirrorOfReverseOfMirrorEdge, nextOfMirrorEdge, 0, 0);
                if (is_debug) {
                    return;
                }
            }
        }
    }

    /**
     * Computes on which side of an oriented circle a point lies.
     * This method tests where a point is placed relatively to the
     * circle passing through the three other points.
     *
     * @param p0 node 0 of the oriented circle.
     * @param p1 node 1 of the oriented circle.
     * @param p2 node 2 of the oriented circle.
     * @param p3 the tested node.
     *
     * @return 1 or -1 depending on the side of the circle the node p3 lies on,<br>
     *         0 if the node p3 lies on the circle.
     */
    private static int inCircleSide(RouteNode p0, RouteNode p1, RouteNode p2, RouteNode p3) {
        // p0 becomes the origin, so its row drops out of the in-circle determinant.
        double x0 = p0.getX();
        double y0 = p0.getY();
        double x1 = p1.getX() - x0;
        double y1 = p1.getY() - y0;
        double len1 = x1 * x1 + y1 * y1;
        double x2 = p2.getX() - x0;
        double y2 = p2.getY() - y0;
        double len2 = x2 * x2 + y2 * y2;
        double a = y2 * len1 - y1 * len2;
        double b = x1 * len2 - x2 * len1;
        double c = y1 * x2 - x1 * y2;
        x0 = p3.getX() - x0;
        y0 = p3.getY() - y0;
        // With p0 (0,0), p1 (2,0) and p2 (0,2), a = 8, b = 8 and c = -4. For p3 (1,1), hfull = 8 +
        // 8 - 8 = 8, so the point is inside. For p3 (2,2), hfull = 16 + 16 - 32 = 0, so it is on
        // the circle. Clockwise p0, p1, p2 flip the sign.
        double hfull = (a * x0 + b * y0 + c * (x0 * x0 + y0 * y0));
        // Exact comparison with no tolerance.
        if (hfull != 0.0) {
            return hfull > 0.0 ? 1 : -1;
        } else {
            return 0;
        }
    }

    /**
     * Inserts all nodes into a triangulation structure.
     *
     * @param ctx the structure containing all nodes.
     * @param node the nodes to insert.
     * @param theMirrorMap the mirror map of the resulting triangulation.
     * The mirror map maps all edges to their inverse direction edges.
     *
     * @return an edge that is contained in the triangulation. This egde
     * can be used to navigate in the triangulation using the edges
     * {@link EdgeInfo#nextOutEdge()}.
     */
    private static EdgeInfo insertPoints(final RouterContext ctx,
                                         final RouteNode node[],
                                         final EdgeMap theMirrorMap) {
        final boolean is_debug = Flags.singleStep;
        if (node.length < 2) {
            return null;
        }
        final Endpoint graph = ctx.getGraph();

        RouteNode name1 = node[0];
        RouteNode name2 = node[1];

        //init triangulation by inserting a straight line
        EdgeInfo w1 =
            graph.createEdge(name1.getNode(), name2.getNode());
        EdgeInfo w2 =
            graph.createEdge(name2.getNode(), name1.getNode());
        theMirrorMap.set(w1, w2);
        theMirrorMap.set(w2, w1);

        for (int i = 2; i < node.length; i++) {
            //start at the node inserted last
            EdgeInfo startEdge = name2.getNode().firstOutEdge();
            if (is_debug) {
                return startEdge;
            }
            //set the new inserted node
            name2 = node[i];
            EdgeInfo visibleEdge = startEdge;
            // Steps on while edges stay visible from the new node and stops at the first one that
            // is not.
            do {
                visibleEdge = PlanarRouter.nextEdge(visibleEdge, theMirrorMap);
            } while (PlanarRouter.isVisibleFrom(name2, visibleEdge, ctx));
            // Joins the new node to each edge source as long as edges stay visible. Each new edge
            // gets a reverse, and both enter the mirror map.
            do {
                EdgeInfo mirrorEdge =
                    PlanarRouter.mirrorEdge(visibleEdge, theMirrorMap);
                EdgeInfo newEdge =
                    graph.insertEdge(mirrorEdge.source(),
                                   mirrorEdge, name2.getNode(), null, 0, 0);
                w1 = graph.createEdge(name2.getNode(), mirrorEdge.source());
                theMirrorMap.set(newEdge, w1);
                theMirrorMap.set(w1, newEdge);
                visibleEdge = mirrorEdge;
            } while (PlanarRouter.isVisibleFrom(name2, visibleEdge, ctx));
        }
        return graph.firstEdge();
    }

    private static EdgeInfo nextEdge(EdgeInfo e, NodeIntMap em) {
        // Predecessor in the out-edge list, wrapping to the last one, then taken in the reverse
        // direction.
        EdgeInfo e_new = e.prevOutEdge();
        if (e_new == null) {
            e_new = e.source().lastOutEdge();
        }
        return (EdgeInfo)em.get(e_new);
    }

    private static EdgeInfo mirrorEdge(EdgeInfo e, NodeIntMap em) {
        EdgeInfo mirror = (EdgeInfo)em.get(e);
        // The out edge after the reverse edge, wrapping to the first. Repeated calls walk around a
        // face.
        EdgeInfo w = mirror.nextOutEdge();
        if (w == null) {
            w = mirror.source().firstOutEdge();
        }
        return w;
    }

    private static boolean isCounterClockwise(RouteNode p1, RouteNode p2, RouteNode p3)
    {
        // Strictly positive only, so collinear points do not count.
        return GeomUtil.orientation(p1.getX(), p1.getY(),
                           p2.getX(), p2.getY(), p3.getX(), p3.getY()) > 0;
    }

    private static boolean isVisibleFrom(RouteNode node, EdgeInfo e, RouterContext ctx) {
        RouteNode name2 = ctx.getRouteNode(e.source());
        RouteNode name3 = ctx.getRouteNode(e.target());
        // Visible means node, source and target are in counterclockwise order. Collinear edges are
        // not visible.
        return GeomUtil.orientation(node.getX(), node.getY(),
                     name2.getX(), name2.getY(), name3.getX(), name3.getY()) > 0;
    }
}
