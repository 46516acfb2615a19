package b.d;

/**
 * The style role of a connector configuration.
 */
public interface aZ {
}
