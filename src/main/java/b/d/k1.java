package b.d;

/**
 * The snapper role of a connector configuration.
 */
public interface k1 {
}
