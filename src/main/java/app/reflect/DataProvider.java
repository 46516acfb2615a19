package app.reflect;

/**
 * Gives a value for each key.
 */
public interface DataProvider {
    Object get(Object key);
}
