package app.reflect;

/**
 * A map from edges to values.
 */
public interface EdgeMap extends NodeIntMap {
    void set(Object key, Object value);
}
