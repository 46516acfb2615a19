/*
 * A list that acts as one property change listener, passing each event to its elements in index
 * order; any element that is not a listener causes a ClassCastException.
 */
package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

final class PropertyChangeListenerList extends ArrayList implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent e) {
        for (int i = 0; i < size(); i ++) ((PropertyChangeListener)get(i)).propertyChange(e);
    }
}
