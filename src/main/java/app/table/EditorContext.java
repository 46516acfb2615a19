package app.table;

import app.anim.Animation;
import app.anim.AnimationListener;

/**
 * The context of an editor: its view. It updates the view after each played animation.
 */
public class EditorContext implements AnimationListener {
    private final GraphView view;

    public EditorContext(final GraphView view) {
        this.view = view;
    }

    public GraphView getView() {
        return view;
    }

    /**
     * Every played animation triggers this. While an update bracket is open, the update is skipped
     * until endUpdate.
     */
    public void animationPlayed(final Animation animation) {
        view.update();
    }
}
