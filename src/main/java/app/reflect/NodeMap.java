package app.reflect;

/**
 * A map from nodes to values.
 */
public interface NodeMap extends NodeIntMap {
    void set(Object key, Object value);
}
