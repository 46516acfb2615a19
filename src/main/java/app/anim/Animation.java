package app.anim;

/**
 * Something that can be played: each play refreshes it.
 */
public interface Animation {
    /**
     * Called each time a player plays this animation, before any listener hears of it.
     */
    void refresh();
}
