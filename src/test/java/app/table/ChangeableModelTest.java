/*
 * Checks ChangeableModel's listener and flag handling: change events go out only when the active
 * state really flips, the listener added last hears first, the changed flag starts set, and one
 * removal takes out one registration of a listener added twice.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class ChangeableModelTest {
    /**
     * Adds nothing, so every behaviour checked here comes from ChangeableModel itself.
     */
    static class Model extends ChangeableModel {
    }

    /**
     * Each listener appends its name to the shared list, so the list's text records which
     * listeners fired and in what order.
     */
    static ChangeListener recorder(final ArrayList heard, final String name) {
        return new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                heard.add(name);
            }
        };
    }

    @Test
    public void listenersHearRealTransitionsLastAddedFirst() {
        Model model = new Model();
        ArrayList heard = new ArrayList();
        model.addChangeListener(recorder(heard, "a"));
        model.addChangeListener(recorder(heard, "b"));
        model.activate();
        // The second activate is not a transition and adds no events, which leaves a single round
        // [b, a].
        model.activate();
        assertTrue(model.isActive());
        assertEquals("[b, a]", heard.toString());
        model.deactivate();
        model.deactivate();
        assertFalse(model.isActive());
        assertEquals("[b, a, b, a]", heard.toString());
    }

    @Test
    public void changedFlagStartsSetAndRoundTrips() {
        Model model = new Model();
        assertTrue(model.isChanged());
        model.setChanged(false);
        assertFalse(model.isChanged());
        assertFalse(model.isChangedValue());
    }

    @Test
    public void removedListenerIsNotNotified() {
        Model model = new Model();
        ArrayList heard = new ArrayList();
        ChangeListener a = recorder(heard, "a");
        model.addChangeListener(a);
        // Added twice and removed once, a still hears the activation exactly once.
        model.addChangeListener(a);
        model.removeChangeListener(a);
        model.activate();
        assertEquals("[a]", heard.toString());
    }
}
