package b.d;

/**
 * The marker role of a connector configuration.
 */
public interface aM {
}
