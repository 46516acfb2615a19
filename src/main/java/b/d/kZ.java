package b.d;

/**
 * The item painter role of a connector configuration.
 */
public interface kZ {
}
