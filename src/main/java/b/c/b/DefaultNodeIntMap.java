package b.c.b;

import app.reflect.ItemMap;
import app.reflect.NodeIntMap;

/**
 * A node map whose unset int values come from the defaults, or are 0 without them.
 */
class DefaultNodeIntMap extends ItemMap {
  private final NodeIntMap defaults;

  DefaultNodeIntMap(NodeIntMap defaults) {
    this.defaults = defaults;
  }

  public int getInt(Object key) {
    // A stored value, even 0, hides the default.
    if (get(key) != null || defaults == null) {
      return super.getInt(key);
    }
    return defaults.getInt(key);
  }
}
