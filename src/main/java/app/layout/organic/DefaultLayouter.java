package app.layout.organic;

import app.layout.refine.RefineLayouter;

/**
 * The default layouter of a layout configuration: the refinement with its default settings.
 */
class DefaultLayouter extends RefineLayouter {
}
