package app.reflect;

/**
 * A data provider that also holds int values.
 */
public interface NodeIntMap extends DataProvider {
    int getInt(Object key);

    void setInt(Object key, int value);

    boolean getBool(Object key);
}
