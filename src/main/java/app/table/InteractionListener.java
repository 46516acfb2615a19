package app.table;

/**
 * A helper of a component registry.
 */
interface InteractionListener {
}
