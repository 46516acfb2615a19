package b.d;

/**
 * The cache role of a connector configuration.
 */
public interface kM {
}
