package b.d;

/**
 * The anchor role of a connector configuration.
 */
public interface b5 {
}
