package app.reflect;

import java.util.HashMap;

/**
 * A map from graph items to values; an unset int value reads 0.
 */
public class ItemMap implements NodeMap, EdgeMap {
    private final HashMap values = new HashMap();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }

    public int getInt(Object key) {
        Object value = values.get(key);
        // A value that is not a Number throws ClassCastException; a Double is cut to its int part.
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * Returns whether the value of the key is Boolean.TRUE.
     */
    public boolean getBool(Object key) {
        // Anything but TRUE reads false, including a missing key or the string "true".
        return Boolean.TRUE.equals(values.get(key));
    }

    public void setInt(Object key, int value) {
        values.put(key, Integer.valueOf(value));
    }
}
