package b.d;

/**
 * The spacing role of a connector configuration.
 */
public interface cz {
}
