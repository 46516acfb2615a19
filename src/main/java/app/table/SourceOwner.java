package app.table;

/**
 * Holds the change source currently in use.
 */
class SourceOwner {
    private ChangeSource current;

    /**
     * Static, so a caller can set the source of any owner; null is stored as given.
     */
    static void setCurrent(final SourceOwner owner, final ChangeSource source) {
        owner.current = source;
    }
}
