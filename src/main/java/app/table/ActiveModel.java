package app.table;

import javax.swing.event.ChangeListener;

/**
 * A model that can be activated and deactivated and tells its listeners when it is.
 */
public interface ActiveModel {
    boolean isChanged();

    boolean isActive();

    void activate();

    void deactivate();

    void addChangeListener(ChangeListener changeListener);

    void removeChangeListener(ChangeListener changeListener);
}
