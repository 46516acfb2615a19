package b.d;

/**
 * The label placer role of a connector configuration.
 */
public interface g2 {
}
