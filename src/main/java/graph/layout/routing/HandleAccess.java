package graph.layout.routing;

/**
 * Marks the package's way to create an event handle.
 */
interface HandleAccess {
}
