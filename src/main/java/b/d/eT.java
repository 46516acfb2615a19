package b.d;

/**
 * The decorator role of a connector configuration.
 */
public interface eT {
}
