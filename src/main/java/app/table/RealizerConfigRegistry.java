/*
 * Keeps named sets of realizer features and attaches them to GenericNodeRealizer instances. Each
 * set is built from a map keyed by feature interface class, and each known feature is copied into
 * a RealizerConfiguration field, so later edits to the map have no effect. Installing a set on a
 * realizer is followed by a refresh, which runs the set's initializer if one exists, invalidates
 * the realizer's cache and redraws it.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.table.support.EditorFeature;

public final class RealizerConfigRegistry {

    /**
     * Returns a new, empty, mutable map that callers fill with feature-class-to-implementation
     * entries before passing it to addConfig.
     */
    public Map createMap() {
        return new HashMap();
    }

    /**
     * Replaces any configuration already registered under the same name.
     */
    public void addConfig(String name, Map map) {
        configs.put(name, createConfig(name, map));
    }

    /**
     * Returns null for an unknown name, for a class outside the listed feature types, or for a
     * feature that was missing from the map. Classes are compared by identity, so an implementing
     * class or subclass never matches.
     */
    public Object getConfigValue(String name, Class class1) {
        RealizerConfiguration config = (RealizerConfiguration)configs.get(name);
        if(config == null)
            return null;
        if(class1 == PaintFeature.class)
            return config.paintFeature;
        if(class1 == ContainsFeature.class)
            return config.containsFeature;
        if(class1 == IntersectFeature.class)
            return config.intersectFeature;
        if(class1 == BoundsFeature.class)
            return config.boundsFeature;
        if(class1 == HotSpotTestFeature.class)
            return config.hotSpotTestFeature;
        if(class1 == HotSpotPaintFeature.class)
            return config.hotSpotPaintFeature;
        if(class1 == DataSerializer.class)
            return config.dataSerializer;
        if(class1 == LayerFeature.class)
            return config.layerFeature;
        if(class1 == UnionRectFeature.class)
            return config.unionRectFeature;
        if(class1 == PortCandidateFeature.class)
            return config.portCandidateFeature;
        if(class1 == SizeFeature.class)
            return config.sizeFeature;
        if(class1 == EditorFeature.class)
            return config.editorFeature;
        if(class1 == SelectionFeature.class)
            return config.selectionFeature;
        if(class1 == RealizerInitializer.class)
            return config.initializer;
        if(class1 == CursorFeature.class)
            return config.cursorFeature;
        if(class1 == TooltipFeature.class)
            return config.tooltipFeature;
        if(class1 == StyleFeature.class)
            return config.styleFeature;
        return null;
    }

    RealizerConfiguration getDefaultConfig() {
        return defaultConfig;
    }

    RealizerConfiguration getConfig(String name) {
        RealizerConfiguration config = (RealizerConfiguration)configs.get(name);
        if(config == null)
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
        else
            return config;
    }

    /**
     * Throws IllegalArgumentException for an unknown name before the realizer is touched. If the
     * realizer already holds that exact configuration object, the initializer and redraw are
     * skipped.
     */
    public void setConfig(GenericNodeRealizer realizer, String name) {
        RealizerConfiguration newConfig = getConfig(name);
        if(realizer.configuration != newConfig) {
            realizer.configuration = newConfig;
            refresh(realizer);
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Realizers already using the removed configuration keep their reference to it.
     */
    public void removeConfig(String name) {
        configs.remove(name);
    }

    RealizerConfigRegistry() {
        defaultConfig = new RealizerConfiguration("DEFAULT");
        configs = new HashMap();
        // The name set is a read-only live view of the map's keys, so it shows later additions and
        // removals.
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    static void refresh(GenericNodeRealizer realizer) {
        RealizerInitializer initializer = realizer.configuration.initializer;
        if(initializer != null)
            initializer.initialize(realizer);
        realizer.invalidateCache();
        realizer.redraw();
    }

    /**
     * Builds a configuration without registering it, so lookups by name never find it; the
     * realizer is refreshed even if the new set equals its current one.
     */
    static void applyNewConfig(GenericNodeRealizer realizer, String name, Map map) {
        realizer.configuration = createConfig(name, map);
        refresh(realizer);
    }

    /**
     * Each slot is filled from the map entry keyed by its interface class. A missing key leaves
     * the slot null, a value of the wrong type throws ClassCastException, and other keys are
     * ignored.
     */
    private static RealizerConfiguration createConfig(String name, Map map) {
        RealizerConfiguration config = new RealizerConfiguration(name);
        config.paintFeature = (PaintFeature)map.get(PaintFeature.class);
        config.containsFeature = (ContainsFeature)map.get(ContainsFeature.class);
        config.intersectFeature = (IntersectFeature)map.get(IntersectFeature.class);
        config.boundsFeature = (BoundsFeature)map.get(BoundsFeature.class);
        config.hotSpotTestFeature = (HotSpotTestFeature)map.get(HotSpotTestFeature.class);
        config.hotSpotPaintFeature = (HotSpotPaintFeature)map.get(HotSpotPaintFeature.class);
        config.dataSerializer = (DataSerializer)map.get(DataSerializer.class);
        config.layerFeature = (LayerFeature)map.get(LayerFeature.class);
        config.unionRectFeature = (UnionRectFeature)map.get(UnionRectFeature.class);
        config.portCandidateFeature = (PortCandidateFeature)map.get(PortCandidateFeature.class);
        config.sizeFeature = (SizeFeature)map.get(SizeFeature.class);
        config.editorFeature = (EditorFeature)map.get(EditorFeature.class);
        config.selectionFeature = (SelectionFeature)map.get(SelectionFeature.class);
        config.initializer = (RealizerInitializer)map.get(RealizerInitializer.class);
        config.cursorFeature = (CursorFeature)map.get(CursorFeature.class);
        config.tooltipFeature = (TooltipFeature)map.get(TooltipFeature.class);
        config.styleFeature = (StyleFeature)map.get(StyleFeature.class);
        return config;
    }

    /**
     * Named DEFAULT but never put into configs, so getConfig("DEFAULT") fails unless a
     * configuration with that name is added.
     */
    private final RealizerConfiguration defaultConfig;
    Map configs;
    Set configNames;
    private static final long configKey = Fingerprint.create(-8469299446967372798L, -6354092386992157132L, null).derive(166970061663009L);

}
