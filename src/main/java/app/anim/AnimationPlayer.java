package app.anim;

import java.util.ArrayList;

/**
 * Plays animations and tells its listeners, in the order they were added.
 */
public class AnimationPlayer {
    private final ArrayList listeners = new ArrayList();

    /**
     * A listener added twice hears each play twice.
     */
    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void play(Animation animation) {
        // Refresh first, so listeners see the animation after it has played.
        animation.refresh();
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationListener) listeners.get(i)).animationPlayed(animation);
        }
    }
}
