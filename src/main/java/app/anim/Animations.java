package app.anim;

/**
 * Animation helpers.
 */
public final class Animations {
    private Animations() {
    }

    /**
     * Returns an animation that plays the given one.
     */
    public static Animation wrap(final Animation animation) {
        // A new wrapper on each call; refreshing it refreshes the given animation.
        return new Animation() {
            public void refresh() {
                animation.refresh();
            }
        };
    }
}
