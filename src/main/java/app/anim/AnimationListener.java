package app.anim;

/**
 * Hears of each animation a player has played.
 */
public interface AnimationListener {
    /**
     * Called once per play, after the animation has been refreshed.
     */
    void animationPlayed(Animation animation);
}
