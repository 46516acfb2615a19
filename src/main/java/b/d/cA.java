package b.d;

/**
 * The path calculator role of a connector configuration.
 */
public interface cA {
}
