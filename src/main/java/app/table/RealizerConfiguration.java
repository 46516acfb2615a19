/*
 * Holds one named set of node realizer features, with one field per feature role. Only the name is
 * set on construction; every other field starts null and stays null until code in the package
 * assigns it, since none of them is final.
 */
package app.table;

import app.table.support.EditorFeature;

/**
 * A named set of node realizer features.
 */
class RealizerConfiguration {
    final String name;
    PaintFeature paintFeature;
    ContainsFeature containsFeature;
    IntersectFeature intersectFeature;
    BoundsFeature boundsFeature;
    HotSpotTestFeature hotSpotTestFeature;
    HotSpotPaintFeature hotSpotPaintFeature;
    DataSerializer dataSerializer;
    LayerFeature layerFeature;
    UnionRectFeature unionRectFeature;
    PortCandidateFeature portCandidateFeature;
    SizeFeature sizeFeature;
    EditorFeature editorFeature;
    SelectionFeature selectionFeature;
    RealizerInitializer initializer;
    CursorFeature cursorFeature;
    TooltipFeature tooltipFeature;
    StyleFeature styleFeature;

    RealizerConfiguration(final String name) {
        this.name = name;
    }
}
