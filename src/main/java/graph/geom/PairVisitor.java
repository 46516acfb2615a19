package graph.geom;

/**
 * Visits pairs of objects.
 */
public interface PairVisitor {
    /**
     * The arguments are untyped, so an implementation casts them to whatever its caller passes.
     */
    void visit(Object a, Object b);
}
