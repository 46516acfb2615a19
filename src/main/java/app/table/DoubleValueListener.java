/*
 * A value listener whose two callbacks are empty, so it ignores every change notification.
 */
package app.table;

import app.util.ValueListener;

class DoubleValueListener implements ValueListener {

    DoubleValueListener() {
    }

    public void valueChanging(double d) {
    }

    public void valueChanged(double d) {
    }
}
