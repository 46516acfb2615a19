package b.d;

/**
 * The bend handler role of a connector configuration.
 */
public interface bC {
}
