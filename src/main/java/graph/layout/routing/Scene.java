package graph.layout.routing;

/**
 * The scene whose polylines are intersected.
 */
class Scene {
}
