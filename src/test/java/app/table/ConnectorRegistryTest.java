/*
 * Checks the ConnectorRegistry returned by ConnectorTarget.getRegistry(). A handler map is built
 * with createDefaultHandlers, one role is swapped for a recording handler, and the map is stored
 * under a name. The registry then answers lookups per role class and attaches the named config to
 * a ConnectorTarget, which runs the attach handler and then the target's change listeners. Maps
 * lacking a required role are refused without disturbing the config already stored, and unknown
 * names and writes to the names view throw.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class ConnectorRegistryTest {
    private final ConnectorRegistry registry = ConnectorTarget.getRegistry();

    @Test
    public void namedConfigIsAttachedToAnEdge() {
        final ArrayList events = new ArrayList();
        final ConnectorTarget target = new ConnectorTarget();
        target.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                events.add("refresh");
            }
        });
        Map handlers = registry.createDefaultHandlers();
        handlers.put(b.d.iX.class, new b.d.iX() {
            public void attach(ConnectorTarget t) {
                // Records "other" if the handler gets a different target, so the log also proves
                // which target is passed.
                events.add(t == target ? "attach" : "other");
            }
        });
        registry.registerConnector("dashed", handlers);
        assertTrue(registry.getConnectorNames().contains("dashed"));
        assertSame(handlers.get(b.d.bC.class), registry.getHandler("dashed", b.d.bC.class));
        // A new target starts on the registry's default config, not on "dashed".
        assertSame(registry.getDefaultConfig(), ConnectorTarget.configOf(target));

        registry.attachConnector(target, "dashed");
        assertEquals("[attach, refresh]", events.toString());
        // Attaching the name the target already uses adds neither an attach nor a refresh event.
        registry.attachConnector(target, "dashed");
        assertEquals(2, events.size());

        registry.unregister("dashed");
        assertFalse(registry.getConnectorNames().contains("dashed"));
        // Lookups under an unregistered name return null rather than throwing.
        assertNull(registry.getHandler("dashed", b.d.bC.class));
    }

    @Test
    public void requiredRolesAreEnforcedAndRejectedMapKeepsEarlierConfig() {
        Map handlers = registry.createDefaultHandlers();
        registry.registerConnector("plain", handlers);
        // Kept to prove that the rejected re-registrations below leave the first map in place.
        Object calculator = registry.getHandler("plain", b.d.cA.class);
        Map partial = registry.createDefaultHandlers();
        partial.remove(b.d.cA.class);
        try {
            registry.registerConnector("plain", partial);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Need PathCalculator instance!", e.getMessage());
        }
        partial = registry.createDefaultHandlers();
        partial.remove(b.d.bC.class);
        try {
            registry.registerConnector("plain", partial);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Need BendHandler instance!", e.getMessage());
        }
        assertSame(calculator, registry.getHandler("plain", b.d.cA.class));
        assertNull(registry.getHandler("plain", Object.class));
        // Removes the name so it does not stay in the registry returned by getRegistry after this
        // test.
        registry.unregister("plain");
    }

    @Test
    public void unknownNameIsRefusedAndNamesViewIsReadOnly() {
        try {
            registry.attachConnector(new ConnectorTarget(), "missing");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            registry.getConnectorNames().add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
