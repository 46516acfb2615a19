package app.table;

/**
 * A task that works through edges; hasNextEdge returns true once it is done.
 */
interface EdgeTask {
    /**
     * The name reads like Iterator.hasNext, but the sense is reversed.
     */
    boolean hasNextEdge();
}
