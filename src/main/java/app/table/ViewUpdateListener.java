package app.table;

import app.anim.Animation;
import app.anim.AnimationListener;

/**
 * Updates a view after each played animation of its view options, which are then no longer
 * dirty.
 */
class ViewUpdateListener implements AnimationListener {
    private final ViewOptions options;
    private final GraphView view;

    ViewUpdateListener(final ViewOptions options, final GraphView view) {
        this.options = options;
        this.view = view;
    }

    public void animationPlayed(final Animation animation) {
        view.update();
        // Cleared only after the view has updated, so the options stay dirty until the view has
        // caught up.
        options.setDirty(false);
    }
}
