package app.table;

/**
 * The path calculator of the default connector configuration.
 */
class DefaultPathCalculator implements b.d.cA {
}
