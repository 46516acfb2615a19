package app.table;

/**
 * The bend handler of the default connector configuration.
 */
class DefaultBendHandler implements b.d.bC {
}
