package app.table;

/**
 * Names of the actions.
 */
final class MessageKeys {
    /**
     * One tag shared by all users. The private constructor prevents instances.
     */
    static final NameTag NAME = new NameTag("Apply to items");

    private MessageKeys() {
    }
}
