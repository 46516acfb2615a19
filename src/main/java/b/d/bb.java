package b.d;

/**
 * The edge shape role of a connector configuration.
 */
public interface bb {
}
