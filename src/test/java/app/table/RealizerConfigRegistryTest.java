/*
 * Checks the RealizerConfigRegistry returned by GenericNodeRealizer.getRegistry(). A feature map
 * built with createMap is stored under a name, queried per feature class and applied to a
 * realizer. During that, the RealizerInitializer runs before the realizer is marked changed, and
 * the realizer's listeners are notified afterwards. An unknown name throws with a message that
 * quotes it.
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

public class RealizerConfigRegistryTest {
    private final RealizerConfigRegistry registry = GenericNodeRealizer.getRegistry();

    @Test
    public void namedConfigIsAppliedToANode() {
        final ArrayList events = new ArrayList();
        final GenericNodeRealizer realizer = new GenericNodeRealizer();
        // Cleared first so the listener and the initializer can tell whether setConfig marked the
        // realizer changed.
        realizer.setChanged(false);
        realizer.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                events.add(realizer.isChanged() ? "redraw after invalidate" : "redraw");
            }
        });
        Map map = registry.createMap();
        PaintFeature paint = new PaintFeature() {
        };
        map.put(PaintFeature.class, paint);
        map.put(RealizerInitializer.class, new RealizerInitializer() {
            public void initialize(GenericNodeRealizer r) {
                events.add(r.isChanged() ? "late" : "initialize");
            }
        });
        registry.addConfig("round", map);
        assertTrue(registry.getConfigNames().contains("round"));
        assertSame(paint, registry.getConfigValue("round", PaintFeature.class));
        assertNull(registry.getConfigValue("round", StyleFeature.class));
        assertSame(registry.getDefaultConfig(), realizer.configuration);

        registry.setConfig(realizer, "round");
        // The initializer saw the flag still clear, and the listener then saw it set.
        assertEquals("[initialize, redraw after invalidate]", events.toString());
        // Applying the name already in use fires nothing.
        registry.setConfig(realizer, "round");
        assertEquals(2, events.size());

        registry.removeConfig("round");
        assertFalse(registry.getConfigNames().contains("round"));
        // After removal, lookups under the name return null.
        assertNull(registry.getConfigValue("round", PaintFeature.class));
    }

    @Test
    public void unknownNameIsRefused() {
        try {
            registry.setConfig(new GenericNodeRealizer(), "missing");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Given configuration for GenericNodeRealizer does not exist: \"missing\"", e.getMessage());
        }
    }
}
