package b.d;

/**
 * The tracer role of a connector configuration.
 */
public interface fl {
}
