package app.reflect;

/**
 * A unit of work that can be undone; a new one holds no work.
 */
public class UndoUnit {
}
