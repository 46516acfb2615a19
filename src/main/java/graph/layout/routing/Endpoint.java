package graph.layout.routing;

/**
 * An end of a segment in the scene.
 */
class Endpoint {
}
