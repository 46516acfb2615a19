package b.d;

/**
 * The router role of a connector configuration.
 */
public interface aY {
}
