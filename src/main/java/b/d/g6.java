package b.d;

/**
 * The grid role of a connector configuration.
 */
public interface g6 {
}
